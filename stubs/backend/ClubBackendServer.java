// Stand-in for the club backend that the app calls over HTTP (the real server can't be had): a
// small HTTP server on this machine's loopback address that keeps its own store of accounts and
// answers the requests the app sends by reading and writing that store: accounts (log-in and
// sign-up), the members of each club (joining a club), the habits service's habit list and each
// user's logged activities.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClubBackendServer {

    private final HttpServer server;

    /** The accounts by e-mail address: id, email, password and primary_club. */
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();

    /** The habits of each user id, as the habits service keeps them (each with "updated_at"). */
    private final Map<Integer, List<JSONObject>> habits = new LinkedHashMap<>();

    /** The user ids of each club's members, in the order they joined. */
    private final Map<Long, List<Integer>> clubMembers = new LinkedHashMap<>();

    /** The names clubs were given by the join requests that named them. */
    private final Map<Long, String> clubNames = new LinkedHashMap<>();

    private int nextUserId = 1;

    public ClubBackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v0/user", this::handleUser);
        server.createContext("/v2/clubs/", this::handleHabits);
        server.createContext("/api/v0/club/", this::handleClubMember);
        server.createContext("/api/v0/activity", this::handleActivity);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored account of this e-mail address, or null. */
    public synchronized JSONObject findAccount(String email) {
        return accounts.get(email.toLowerCase());
    }

    private void handleUser(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/api/v0/user/current") && method.equals("GET")) {
                logIn(exchange);
            } else if (path.equals("/api/v0/user") && method.equals("POST")) {
                signUp(exchange);
            } else {
                sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path);
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /**
     * GET /v2/clubs/{club}/habits/users/{user}?sync_from=&page=&page_size=: the user's habits
     * changed since sync_from (epoch seconds), one page of them.
     */
    private void handleHabits(HttpExchange exchange) throws IOException {
        Matcher path = HABITS_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals("GET")) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        try {
            long syncFrom = Long.parseLong(query.getOrDefault("sync_from", "0"));
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int pageSize = Integer.parseInt(query.getOrDefault("page_size", "50"));
            JSONArray result = new JSONArray();
            synchronized (this) {
                List<JSONObject> changed = new ArrayList<>();
                for (JSONObject habit : habits.getOrDefault(Integer.parseInt(path.group(2)), new ArrayList<>())) {
                    if (habit.optLong("updated_at") >= syncFrom) {
                        changed.add(habit);
                    }
                }
                for (int i = (page - 1) * pageSize; i >= 0 && i < changed.size() && i < page * pageSize; i++) {
                    result.put(changed.get(i));
                }
            }
            send(exchange, 200, new JSONObject().put("result", result));
        } catch (NumberFormatException | JSONException e) {
            sendError(exchange, 400, "unexpected", "Bad habit query: " + rawQuery);
        }
    }

    /** Whether the account of this e-mail address is a member of the club. */
    public synchronized boolean isMember(long clubId, String email) {
        JSONObject account = findAccount(email);
        return account != null && clubMembers.getOrDefault(clubId, new ArrayList<>()).contains(account.optInt("id"));
    }

    /**
     * POST /api/v0/club/{club}/member with {"email", "password", "clubs": [{"club_id", "name"}],
     * "force_join", "ip_address", "timestamp", "token"}: joins the account to the club and to each
     * listed club. A new address gets an account (with the club as its primary club); an address
     * in use needs its password, and unless force_join is set it is answered with
     * email_in_use_connect_allowed naming the club, so the user can confirm connecting it.
     * GET /api/v0/club/{club}/member lists the club's members.
     */
    private void handleClubMember(HttpExchange exchange) throws IOException {
        Matcher path = CLUB_MEMBER_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        long clubId = Long.parseLong(path.group(1));
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                JSONArray members = new JSONArray();
                synchronized (this) {
                    for (int userId : clubMembers.getOrDefault(clubId, new ArrayList<>())) {
                        for (JSONObject account : accounts.values()) {
                            if (account.optInt("id") == userId) {
                                members.put(publicAccount(account));
                            }
                        }
                    }
                }
                send(exchange, 200, new JSONObject().put("result", members));
            } else if (exchange.getRequestMethod().equals("POST")) {
                joinClub(exchange, clubId);
            } else {
                sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod() + " " + path.group());
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    private void joinClub(HttpExchange exchange, long clubId) throws IOException, JSONException {
        JSONObject body = new JSONObject(readBody(exchange));
        String email = body.optString("email", "").trim();
        String password = body.optString("password", "");
        long timestamp = body.optLong("timestamp", -1L);
        if (email.isEmpty() || password.isEmpty()) {
            sendError(exchange, 422, "unexpected", "An e-mail address and a password are needed");
            return;
        }
        // The app derives the token from the send time: (t + 65) * 754 * t + 9476221.
        if (!String.valueOf(timestamp * ((timestamp + 65L) * 754L) + 9476221L).equals(body.optString("token"))) {
            sendError(exchange, 401, "unexpected", "The request token does not match its time");
            return;
        }
        List<Long> joined = new ArrayList<>();
        joined.add(clubId);
        JSONArray clubs = body.optJSONArray("clubs");
        synchronized (this) {
            for (int i = 0; clubs != null && i < clubs.length(); i++) {
                JSONObject club = clubs.getJSONObject(i);
                long id = club.getLong("club_id");
                if (!club.optString("name", "").isEmpty()) {
                    clubNames.put(id, club.getString("name"));
                }
                if (!joined.contains(id)) {
                    joined.add(id);
                }
            }
            JSONObject account = accounts.get(email.toLowerCase());
            if (account != null && !account.getString("password").equals(password)) {
                account = null;
                // falls through to the error below, outside the lock
            } else if (account != null && !body.optBoolean("force_join") && !clubMembers.getOrDefault(clubId, new ArrayList<>()).contains(account.getInt("id"))) {
                JSONObject error = new JSONObject().put("type", "email_in_use_connect_allowed")
                        .put("message", "An account with this e-mail address exists; it can be connected to the club")
                        .put("information", new JSONArray().put(new JSONObject().put("key", "club_name")
                                .put("value", clubNames.getOrDefault(clubId, "Club " + clubId))));
                send(exchange, 409, new JSONObject().put("errors", new JSONArray().put(error)));
                return;
            } else {
                if (account == null) {
                    account = new JSONObject().put("id", nextUserId++).put("email", email).put("password", password)
                            .put("primary_club", clubId);
                    accounts.put(email.toLowerCase(), account);
                }
                for (long id : joined) {
                    List<Integer> members = clubMembers.computeIfAbsent(id, key -> new ArrayList<>());
                    if (!members.contains(account.getInt("id"))) {
                        members.add(account.getInt("id"));
                    }
                }
                send(exchange, 201, new JSONObject().put("result", publicAccount(account)));
                return;
            }
        }
        sendError(exchange, 409, "email_in_use", "An account with this e-mail address exists");
    }

    /** Basic authentication against the store; the account comes back as "result". */
    private void logIn(HttpExchange exchange) throws IOException, JSONException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JSONObject account = null;
        if (authorization != null && authorization.startsWith("Basic ")) {
            String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            if (colon > 0) {
                JSONObject stored = findAccount(credentials.substring(0, colon));
                if (stored != null && stored.getString("password").equals(credentials.substring(colon + 1))) {
                    account = stored;
                }
            }
        }
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
        } else {
            send(exchange, 200, new JSONObject().put("result", publicAccount(account)));
        }
    }

    /** Creates an account from {"email", "password"}; an address in use is refused. */
    private void signUp(HttpExchange exchange) throws IOException, JSONException {
        JSONObject body = new JSONObject(readBody(exchange));
        String email = body.optString("email", "").trim();
        String password = body.optString("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            sendError(exchange, 422, "unexpected", "An e-mail address and a password are needed");
            return;
        }
        JSONObject account;
        synchronized (this) {
            if (accounts.containsKey(email.toLowerCase())) {
                account = null;
            } else {
                account = new JSONObject().put("id", nextUserId++).put("email", email).put("password", password);
                accounts.put(email.toLowerCase(), account);
            }
        }
        if (account == null) {
            sendError(exchange, 409, "email_in_use", "An account with this e-mail address exists");
        } else {
            send(exchange, 201, new JSONObject().put("result", publicAccount(account)));
        }
    }

    private static final Pattern CLUB_MEMBER_PATH = Pattern.compile("/api/v0/club/(\\d+)/member");

    private static final Pattern HABITS_PATH = Pattern.compile("/v2/clubs/(\\d+)/habits/users/(\\d+)");

    private static JSONObject publicAccount(JSONObject account) throws JSONException {
        JSONObject result = new JSONObject(account.toString());
        result.remove("password");
        return result;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void sendError(HttpExchange exchange, int status, String type, String message) throws IOException {
        try {
            JSONObject error = new JSONObject().put("type", type).put("message", message);
            send(exchange, status, new JSONObject().put("errors", new JSONArray().put(error)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
    // region activities: /api/v0/activity

    /** The activities of each user id by their act_inst_id, each with its "server_edit" time. */
    private final Map<Integer, Map<Long, JSONObject>> activities = new LinkedHashMap<>();

    private long nextActivityId = 1;

    private static final Pattern ACTIVITY_PATH = Pattern.compile("/api/v0/activity(?:/(\\d+))?/?");

    /**
     * GET lists the signed-in user's activities changed since sync_from (epoch seconds), by page
     * (page, max_results); PUT or POST without an id stores a new activity (one with a client_id
     * already stored is the same activity) and answers its act_inst_id; PUT with an id replaces it;
     * DELETE with an id marks it deleted, so the other devices learn of it.
     */
    private void handleActivity(HttpExchange exchange) throws IOException {
        Matcher path = ACTIVITY_PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        JSONObject account = basicAccount(exchange);
        if (!path.matches()) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "Sign in to reach your activities");
            return;
        }
        int userId = account.optInt("id");
        Long id = path.group(1) == null ? null : Long.valueOf(path.group(1));
        try {
            if (method.equals("GET") && id == null) {
                send(exchange, 200, new JSONObject().put("result", listActivities(userId, query(exchange))));
            } else if ((method.equals("PUT") || method.equals("POST")) && id == null) {
                long stored = storeNewActivity(userId, new JSONObject(readBody(exchange)));
                send(exchange, 201, new JSONObject().put("result", new JSONObject().put("act_inst_id", stored)));
            } else if (method.equals("PUT")) {
                if (!replaceActivity(userId, id, new JSONObject(readBody(exchange)))) {
                    sendError(exchange, 404, "not_found", "No activity " + id);
                } else {
                    send(exchange, 200, new JSONObject().put("result", new JSONObject().put("act_inst_id", id)));
                }
            } else if (method.equals("DELETE") && id != null) {
                if (!deleteActivity(userId, id)) {
                    sendError(exchange, 404, "not_found", "No activity " + id);
                } else {
                    send(exchange, 200, new JSONObject().put("result", new JSONObject().put("act_inst_id", id)));
                }
            } else {
                sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path.group());
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /** The stored activities of this user, as the server holds them (a copy). */
    public synchronized List<JSONObject> findActivities(int userId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject activity : activities.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            try {
                found.add(new JSONObject(activity.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    /** Stores an activity for the user as a PUT without id would (logged on another device); returns its id. */
    public synchronized long storeNewActivity(int userId, JSONObject activity) throws JSONException {
        Map<Long, JSONObject> own = activities.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        String clientId = activity.optString("client_id", "");
        if (!clientId.isEmpty()) {
            for (Map.Entry<Long, JSONObject> stored : own.entrySet()) {
                if (clientId.equals(stored.getValue().optString("client_id"))) {
                    replaceActivity(userId, stored.getKey(), activity);
                    return stored.getKey();
                }
            }
        }
        long id = nextActivityId++;
        own.put(id, stamped(userId, id, activity));
        return id;
    }

    private synchronized boolean replaceActivity(int userId, long id, JSONObject activity) throws JSONException {
        Map<Long, JSONObject> own = activities.get(userId);
        if (own == null || !own.containsKey(id)) {
            return false;
        }
        own.put(id, stamped(userId, id, activity));
        return true;
    }

    private synchronized boolean deleteActivity(int userId, long id) throws JSONException {
        Map<Long, JSONObject> own = activities.get(userId);
        JSONObject stored = own == null ? null : own.get(id);
        if (stored == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        stored.put("deleted", 1).put("timestamp_edit", now).put("server_edit", now);
        return true;
    }

    /** The activity as stored: its ids, a kcal and an edit time, the time the server took it. */
    private static JSONObject stamped(int userId, long id, JSONObject activity) throws JSONException {
        JSONObject stored = new JSONObject(activity.toString());
        long now = System.currentTimeMillis() / 1000;
        stored.put("act_inst_id", id).put("user_id", userId).put("deleted", stored.optInt("deleted", 0))
                .put("kcal", stored.optInt("kcal", 0))
                .put("timestamp_edit", stored.optLong("timestamp_edit", now))
                .put("server_edit", now);
        return stored;
    }

    /** The user's activities the server took at or after sync_from, by id, one page of them. */
    private synchronized JSONArray listActivities(int userId, Map<String, String> query) {
        long syncFrom = parseLong(query.get("sync_from"), 0);
        int maxResults = (int) parseLong(query.get("max_results"), Integer.MAX_VALUE);
        int page = (int) parseLong(query.get("page"), 1);
        List<JSONObject> changed = new ArrayList<>();
        for (JSONObject activity : activities.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            if (activity.optLong("server_edit") >= syncFrom) {
                changed.add(activity);
            }
        }
        JSONArray result = new JSONArray();
        long first = (long) Math.max(page - 1, 0) * maxResults;
        for (long i = first; i < changed.size() && i < first + maxResults; i++) {
            result.put(changed.get((int) i));
        }
        return result;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The account whose e-mail address and password the request's basic authentication names, or null. */
    private JSONObject basicAccount(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        JSONObject stored = colon > 0 ? findAccount(credentials.substring(0, colon)) : null;
        return stored != null && stored.optString("password").equals(credentials.substring(colon + 1)) ? stored : null;
    }

    // endregion
}
