// Stand-in for the club backend that the app calls over HTTP (the real server can't be had): a
// small HTTP server on this machine's loopback address that keeps its own store of accounts and
// answers the requests the app sends by reading and writing that store: accounts (log-in and
// sign-up), the members of each club (joining a club) and the habits service's habit list; the
// member and group search, the comments of stream items and their likes, each club's schedules
// and events, each account's support access, each user's logged activities, the services API's session
// tokens, each user's joined groups, the achievements, each
// user's notifications and account settings.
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClubBackendServer {

    final HttpServer server;

    /** The accounts by e-mail address: id, email, password and primary_club. */
    final Map<String, JSONObject> accounts = new LinkedHashMap<>();

    /** The habits of each user id, as the habits service keeps them (each with "updated_at"). */
    final Map<Integer, List<JSONObject>> habits = new LinkedHashMap<>();

    /** The user ids of each club's members, in the order they joined. */
    final Map<Long, List<Integer>> clubMembers = new LinkedHashMap<>();

    /** The names clubs were given by the join requests that named them. */
    final Map<Long, String> clubNames = new LinkedHashMap<>();

    private int nextUserId = 1;

    public ClubBackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v0/user", this::handleUser);
        server.createContext("/v2/clubs/", this::handleHabits);
        server.createContext("/api/v0/club/", this::handleClubMember);
        // Search, comments, schedules and support access (the section at the end of this class).
        server.createContext("/api/v0/user/search", this::handleSearch);
        server.createContext("/api/v0/group/search", this::handleSearch);
        server.createContext("/api/v0/message/", this::handleComments);
        server.createContext("/api/v0/social_update/", this::handleComments);
        server.createContext("/api/v1/club/", this::handleSchedules);
        server.createContext("/api/v0/user/support_access", this::handleSupportAccess);
        server.createContext("/api/v0/activity", this::handleActivity);
        server.createContext("/v2/auth/", this::handleAuth);
        registerGroupAndAchievementContexts();
        server.createContext("/api/v0/notification", this::handleNotifications);
        server.createContext("/api/v0/user/settings", this::handleUserSettings);
        // The areas' routes, each in its own file of this package (backend.*Routes), registered here.
        new CoachRoutes(this);
        new ActivityRoutes(this);
        new ProgressRoutes(this);
        new WorkoutsRoutes(this);
        new AccountRoutes(this);
        new HomeRoutes(this);
        new SocialRoutes(this);
        new DeviceRoutes(this);
        new DiaryRoutes(this);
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

    /** A handler of some other /api/v0/user/... paths: false when the path is not its own. */
    interface UserPathHandler {
        boolean handle(HttpExchange exchange) throws IOException, JSONException;
    }

    /** The areas' route files add their /api/v0/user/... paths here (the /api/v0/user context is this class's). */
    final List<UserPathHandler> userPaths = new ArrayList<>();

    /** The areas' route files add their other /api/v0/club/... paths here (the /api/v0/club/ context is this class's). */
    final List<UserPathHandler> clubPaths = new ArrayList<>();

    /** The areas' route files add their other /api/v1/club/... paths here (the /api/v1/club/ context is this class's). */
    final List<UserPathHandler> v1ClubPaths = new ArrayList<>();

    /** What an event shows to one member (their booking), added by the areas' route files; applied to a copy. */
    interface EventView {
        void show(JSONObject account, JSONObject event) throws JSONException;
    }

    final List<EventView> eventViews = new ArrayList<>();

    private JSONObject memberView(JSONObject account, JSONObject event) throws JSONException {
        JSONObject copy = new JSONObject(event.toString());
        for (EventView view : eventViews) {
            view.show(account, copy);
        }
        return copy;
    }

    private boolean handledByUserPaths(HttpExchange exchange) throws IOException, JSONException {
        for (UserPathHandler handler : userPaths) {
            if (handler.handle(exchange)) {
                return true;
            }
        }
        return false;
    }

    /** The areas' route files add their other /api/v0/message/... and /api/v0/social_update/... paths (all but the comments) here. */
    final List<UserPathHandler> streamItemPaths = new ArrayList<>();

    private void handleUser(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/api/v0/user/current") && method.equals("GET")) {
                logIn(exchange);
            } else if (path.equals("/api/v0/user") && method.equals("POST")) {
                signUp(exchange);
            } else if (!handledByUserPaths(exchange)) {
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
        if (ProgressRoutes.of(this).handleHabitChange(exchange)) {
            return;
        }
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
        try {
            for (UserPathHandler handler : path.matches() ? new ArrayList<UserPathHandler>() : clubPaths) {
                if (handler.handle(exchange)) {
                    return;
                }
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
            return;
        }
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

    static JSONObject publicAccount(JSONObject account) throws JSONException {
        JSONObject result = new JSONObject(account.toString());
        result.remove("password");
        return result;
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void sendError(HttpExchange exchange, int status, String type, String message) throws IOException {
        try {
            JSONObject error = new JSONObject().put("type", type).put("message", message);
            send(exchange, status, new JSONObject().put("errors", new JSONArray().put(error)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- Search, stream item comments, schedules and support access ----

    /** The user ids each user id follows. */
    final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();

    /** The groups: id, name, image_url and "members" (the user ids). */
    final List<JSONObject> groups = new ArrayList<>();

    /** The comments of each stream item ("message/{id}" or "social_update/{id}"), oldest first. */
    final Map<String, List<JSONObject>> comments = new LinkedHashMap<>();

    /** The user ids that like each comment, by comment id. */
    final Map<Integer, Set<Integer>> commentLikes = new LinkedHashMap<>();

    /** The schedules of each club, and the events of each club (each naming its schedule_id). */
    final Map<Long, List<JSONObject>> schedules = new LinkedHashMap<>();
    final Map<Long, List<JSONObject>> events = new LinkedHashMap<>();

    /** Until when (epoch seconds) each user id has granted the support team access. */
    final Map<Integer, Long> supportAccessUntil = new LinkedHashMap<>();

    /** How long a grant of support access lasts. */
    private static final long SUPPORT_ACCESS_SECONDS = 14L * 24L * 60L * 60L;

    private int nextGroupId = 1;
    private int nextCommentId = 1;
    private long nextScheduleId = 1;
    private int nextEventId = 1;

    private static final Pattern COMMENTS_PATH =
            Pattern.compile("/api/v0/(message|social_update)/(\\d+)/comments(?:/(\\d+)/like)?");

    private static final Pattern SCHEDULES_PATH = Pattern.compile("/api/v1/club/(\\d+)/(schedules|events)");

    /**
     * The account a request acts for. Basic authentication is checked against the store; a bearer
     * token (one this server issued through /v2/auth/login or /v2/auth/refresh) acts for the account
     * it was issued to. Null when neither names an account.
     */
    synchronized JSONObject requestAccount(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            return basicAccount(exchange);
        }
        return authorization != null && authorization.startsWith("Bearer ") ? tokenAccount(authorization.substring(7)) : null;
    }

    /** The decoded query parameters of the request. */
    static Map<String, String> queryParameters(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The name an account is shown under: its name, else its e-mail address before the @. */
    static String displayName(JSONObject account) {
        String email = account.optString("email");
        return account.optString("name", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
    }

    /** Test setup: an account with a name, as other members of the club have; its id comes back. */
    public synchronized int addAccount(String email, String password, String name) throws JSONException {
        int id = nextUserId++;
        accounts.put(email.toLowerCase(), new JSONObject().put("id", id).put("email", email).put("password", password)
                .put("name", name));
        return id;
    }

    /** Test setup: the account of followerEmail follows the account of followedEmail. */
    public synchronized void follow(String followerEmail, String followedEmail) {
        follows.computeIfAbsent(findAccount(followerEmail).optInt("id"), key -> new LinkedHashSet<>())
                .add(findAccount(followedEmail).optInt("id"));
    }

    /** Test setup: a group with these members; its id comes back. */
    public synchronized int addGroup(String name, String... memberEmails) throws JSONException {
        JSONArray members = new JSONArray();
        for (String email : memberEmails) {
            members.put(findAccount(email).getInt("id"));
        }
        int id = nextGroupId++;
        groups.add(new JSONObject().put("id", id).put("name", name).put("members", members));
        return id;
    }

    /**
     * GET /api/v0/user/search?q=&page=&limit=[&following_only=1]: the other accounts whose name or
     * address holds q, {"result": [{"id", "name", "image_url", "is_following"}]};
     * GET /api/v0/group/search?q=&page=&limit=[&can_post=1]: the groups whose name holds q (with
     * can_post, those the user is a member of), {"result": [{"id", "name", "image_url", "member_count"}]}.
     */
    private void handleSearch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean users = path.equals("/api/v0/user/search");
        if (!exchange.getRequestMethod().equals("GET") || !(users || path.equals("/api/v0/group/search"))) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod() + " " + path);
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        Map<String, String> query = queryParameters(exchange);
        // The group list's search (GroupSearchUrl) names its query and page size query and max_results.
        String q = query.getOrDefault("q", query.getOrDefault("query", "")).trim().toLowerCase();
        try {
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int limit = Integer.parseInt(query.getOrDefault("limit", query.getOrDefault("max_results", "30")));
            List<JSONObject> found = new ArrayList<>();
            List<JSONObject> foundGroups = new ArrayList<>();
            synchronized (this) {
                int userId = account.optInt("id");
                Set<Integer> followed = follows.getOrDefault(userId, new LinkedHashSet<>());
                if (users) {
                    for (JSONObject other : accounts.values()) {
                        int id = other.optInt("id");
                        boolean matches = displayName(other).toLowerCase().contains(q) || other.optString("email").toLowerCase().contains(q);
                        if (id != userId && matches && (!query.containsKey("following_only") || followed.contains(id))) {
                            found.add(new JSONObject().put("id", id).put("name", displayName(other))
                                    .put("image_url", other.opt("image_url")).put("is_following", followed.contains(id)));
                        }
                    }
                } else {
                    for (JSONObject group : groups) {
                        JSONArray members = group.getJSONArray("members");
                        boolean member = false;
                        for (int i = 0; i < members.length(); i++) {
                            member |= members.getInt(i) == userId;
                        }
                        if (group.getString("name").toLowerCase().contains(q) && (!query.containsKey("can_post") || member)) {
                            found.add(new JSONObject().put("id", group.getInt("id")).put("name", group.getString("name"))
                                    .put("image_url", group.opt("image_url")).put("member_count", members.length()));
                            foundGroups.add(groupModel(group, member));
                        }
                    }
                }
            }
            JSONArray result = new JSONArray();
            JSONArray results = new JSONArray();
            for (int i = (page - 1) * limit; i >= 0 && i < found.size() && i < page * limit; i++) {
                result.put(found.get(i));
                if (!users) {
                    results.put(foundGroups.get(i));
                }
            }
            // "results" holds the groups as the group list's parser reads them (GroupApiResponse).
            send(exchange, 200, users ? new JSONObject().put("result", result) : new JSONObject().put("result", result).put("results", results));
        } catch (NumberFormatException | JSONException e) {
            sendError(exchange, 400, "unexpected", "Bad search query: " + exchange.getRequestURI().getRawQuery());
        }
    }

    /** The comments posted on a stream item ("message" or "social_update" and its id), oldest first, each with its nr_likes. */
    public synchronized List<JSONObject> findComments(String entity, int entityId) {
        List<JSONObject> found = new ArrayList<>();
        try {
            for (JSONObject comment : comments.getOrDefault(entity + "/" + entityId, new ArrayList<>())) {
                found.add(new JSONObject(comment.toString())
                        .put("nr_likes", commentLikes.getOrDefault(comment.getInt("comment_id"), new LinkedHashSet<>()).size()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /**
     * GET /api/v0/{message|social_update}/{id}/comments: {"result": [comment, ...]}, each with
     * comment_id, user_id, user_name, message, timestamp, nr_likes, liked and is_owner as the
     * asking user sees them; POST with {"message"} adds a comment, {"result": comment};
     * PUT .../comments/{comment_id}/like with {"like": 1 or 0}: {"result": {"liked", "nr_likes"}}.
     */
    private void handleComments(HttpExchange exchange) throws IOException {
        Matcher path = COMMENTS_PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        boolean like = path.matches() && path.group(3) != null;
        if (!path.matches()) {
            try {
                for (UserPathHandler handler : streamItemPaths) {
                    if (handler.handle(exchange)) {
                        return;
                    }
                }
            } catch (JSONException e) {
                sendError(exchange, 400, "unexpected", "The request body is no JSON object");
                return;
            }
        }
        if (!path.matches() || (like ? !method.equals("PUT") : !(method.equals("GET") || method.equals("POST")))) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        int userId = account.optInt("id");
        String key = path.group(1) + "/" + path.group(2);
        try {
            JSONObject body = method.equals("GET") ? new JSONObject() : new JSONObject(readBody(exchange));
            synchronized (this) {
                List<JSONObject> itemComments = comments.computeIfAbsent(key, k -> new ArrayList<>());
                if (method.equals("GET")) {
                    JSONArray result = new JSONArray();
                    for (JSONObject comment : itemComments) {
                        result.put(commentFor(comment, userId));
                    }
                    send(exchange, 200, new JSONObject().put("result", result));
                } else if (method.equals("POST")) {
                    String message = body.optString("message", "").trim();
                    if (message.isEmpty()) {
                        sendError(exchange, 422, "unexpected", "A comment needs a message");
                        return;
                    }
                    JSONObject comment = new JSONObject().put("comment_id", nextCommentId++).put("user_id", userId)
                            .put("user_name", displayName(account)).put("message", message)
                            .put("timestamp", System.currentTimeMillis() / 1000L);
                    itemComments.add(comment);
                    send(exchange, 201, new JSONObject().put("result", commentFor(comment, userId)));
                } else {
                    int commentId = Integer.parseInt(path.group(3));
                    JSONObject comment = null;
                    for (JSONObject stored : itemComments) {
                        if (stored.getInt("comment_id") == commentId) {
                            comment = stored;
                        }
                    }
                    if (comment == null || !body.has("like")) {
                        sendError(exchange, comment == null ? 404 : 422, "unexpected", "No such comment, or no like given");
                        return;
                    }
                    Set<Integer> likers = commentLikes.computeIfAbsent(commentId, k -> new LinkedHashSet<>());
                    if (body.getInt("like") == 1) {
                        likers.add(userId);
                    } else {
                        likers.remove(userId);
                    }
                    send(exchange, 200, new JSONObject().put("result",
                            new JSONObject().put("liked", likers.contains(userId)).put("nr_likes", likers.size())));
                }
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /** A stored comment with its like count, and whether this user likes it and wrote it. */
    private JSONObject commentFor(JSONObject comment, int userId) throws JSONException {
        Set<Integer> likers = commentLikes.getOrDefault(comment.getInt("comment_id"), new LinkedHashSet<>());
        return new JSONObject(comment.toString()).put("nr_likes", likers.size()).put("liked", likers.contains(userId))
                .put("is_owner", comment.getInt("user_id") == userId ? 1 : 0);
    }

    /** Test setup: a schedule (timetable) of the club; its id comes back. */
    public synchronized long addSchedule(long clubId, String name) throws JSONException {
        List<JSONObject> clubSchedules = schedules.computeIfAbsent(clubId, key -> new ArrayList<>());
        long id = nextScheduleId++;
        clubSchedules.add(new JSONObject().put("id", id).put("club_id", clubId).put("name", name)
                .put("sort_order", clubSchedules.size()).put("deleted", 0));
        return id;
    }

    /**
     * Test setup: an event of the club's schedule, starting at startSeconds (epoch seconds) and
     * lasting durationMinutes; its event_id comes back.
     */
    public synchronized String addScheduleEvent(long clubId, long scheduleId, String name, long startSeconds,
                                                int durationMinutes) throws JSONException {
        String eventId = String.valueOf(nextEventId++);
        events.computeIfAbsent(clubId, key -> new ArrayList<>()).add(new JSONObject().put("event_id", eventId)
                .put("club_id", clubId).put("schedule_id", scheduleId).put("name", name).put("start", startSeconds)
                .put("duration", durationMinutes).put("deleted", 0).put("cancelled", 0));
        return eventId;
    }

    /**
     * GET /api/v1/club/{club}/schedules: {"results": [schedule, ...]}; GET /api/v1/club/{club}/events
     * with schedule_id, timestamp_start, timestamp_end (seconds) and event_id, each optional:
     * {"results": [event, ...]}, the club's events that match all those given, by start time.
     */
    private void handleSchedules(HttpExchange exchange) throws IOException {
        try {
            for (UserPathHandler handler : v1ClubPaths) {
                if (handler.handle(exchange)) {
                    return;
                }
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
            return;
        }
        Matcher path = SCHEDULES_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals("GET")) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
            return;
        }
        long clubId = Long.parseLong(path.group(1));
        Map<String, String> query = queryParameters(exchange);
        try {
            List<JSONObject> found = new ArrayList<>();
            synchronized (this) {
                if (path.group(2).equals("schedules")) {
                    found.addAll(schedules.getOrDefault(clubId, new ArrayList<>()));
                } else {
                    long from = Long.parseLong(query.getOrDefault("timestamp_start", String.valueOf(Long.MIN_VALUE)));
                    long to = Long.parseLong(query.getOrDefault("timestamp_end", String.valueOf(Long.MAX_VALUE)));
                    for (JSONObject event : events.getOrDefault(clubId, new ArrayList<>())) {
                        long start = event.getLong("start");
                        if ((!query.containsKey("schedule_id") || query.get("schedule_id").equals(String.valueOf(event.getLong("schedule_id"))))
                                && (!query.containsKey("event_id") || query.get("event_id").equals(event.getString("event_id")))
                                && start >= from && start <= to) {
                            found.add(memberView(account, event));
                        }
                    }
                    found.sort((a, b) -> Long.compare(a.optLong("start"), b.optLong("start")));
                }
            }
            send(exchange, 200, new JSONObject().put("results", new JSONArray(found)));
        } catch (NumberFormatException | JSONException e) {
            sendError(exchange, 400, "unexpected", "Bad events query: " + exchange.getRequestURI().getRawQuery());
        }
    }

    /** Until when (epoch seconds) the account of this address grants support access; 0 when it does not. */
    public synchronized long supportAccessUntil(String email) {
        long until = supportAccessUntil.getOrDefault(findAccount(email).optInt("id"), 0L);
        return until > System.currentTimeMillis() / 1000L ? until : 0L;
    }

    /**
     * GET /api/v0/user/support_access: {"result": {"access_until": seconds}} (0 when not granted);
     * PUT grants the support team access for SUPPORT_ACCESS_SECONDS from now, DELETE ends it; both
     * answer the new state the same way.
     */
    private void handleSupportAccess(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (!exchange.getRequestURI().getPath().equals("/api/v0/user/support_access")
                || !(method.equals("GET") || method.equals("PUT") || method.equals("DELETE"))) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        readBody(exchange);
        long until;
        synchronized (this) {
            int userId = account.optInt("id");
            if (method.equals("PUT")) {
                supportAccessUntil.put(userId, System.currentTimeMillis() / 1000L + SUPPORT_ACCESS_SECONDS);
            } else if (method.equals("DELETE")) {
                supportAccessUntil.remove(userId);
            }
            until = supportAccessUntil(account.optString("email"));
        }
        try {
            send(exchange, 200, new JSONObject().put("result", new JSONObject().put("access_until", until)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    // region activities: /api/v0/activity

    /** The activities of each user id by their act_inst_id, each with its "server_edit" time. */
    final Map<Integer, Map<Long, JSONObject>> activities = new LinkedHashMap<>();

    private long nextActivityId = 1;

    private static final Pattern ACTIVITY_PATH = Pattern.compile("/api/v0/activity(?:/(\\d+))?/?");

    /**
     * GET lists the signed-in user's activities changed since sync_from (epoch seconds), by page
     * (page, max_results); PUT or POST without an id stores a new activity (one with a client_id
     * already stored is the same activity) and answers its act_inst_id; PUT with an id replaces it;
     * DELETE with an id marks it deleted, so the other devices learn of it.
     */
    /** The areas' route files add their other /api/v0/activity/... paths here (the /api/v0/activity context is this class's). */
    final List<UserPathHandler> activityPaths = new ArrayList<>();

    private void handleActivity(HttpExchange exchange) throws IOException {
        Matcher path = ACTIVITY_PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        JSONObject account = requestAccount(exchange);
        try {
            for (UserPathHandler handler : path.matches() ? new ArrayList<UserPathHandler>() : activityPaths) {
                if (handler.handle(exchange)) {
                    return;
                }
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
            return;
        }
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
                send(exchange, 200, new JSONObject().put("result", listActivities(userId, queryParameters(exchange))));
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

    /** Marks deleted the user's activities logged under this event (a cancelled booking). */
    synchronized void deleteEventActivities(int userId, String eventId) throws JSONException {
        for (Map.Entry<Long, JSONObject> stored : new ArrayList<>(activities.getOrDefault(userId, new LinkedHashMap<>()).entrySet())) {
            if (eventId.equals(stored.getValue().optString("event_id"))) {
                deleteActivity(userId, stored.getKey());
            }
        }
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

    // region session tokens: /v2/auth/login and /v2/auth/refresh of the services API

    /** How long an access token is taken, in milliseconds. */
    private static final long ACCESS_TOKEN_MILLIS = 60L * 60L * 1000L;

    /** The account each unexpired access token was issued to, and when each expires. */
    final Map<String, JSONObject> accessTokens = new LinkedHashMap<>();
    final Map<String, Long> accessTokenExpiry = new LinkedHashMap<>();

    /** The account each refresh token was issued to, and the access token issued with it. */
    final Map<String, JSONObject> refreshTokens = new LinkedHashMap<>();
    final Map<String, String> refreshedAccessToken = new LinkedHashMap<>();

    /**
     * POST /v2/auth/login {"username", "password"}: new tokens for that account (401
     * invalid_credentials for a wrong pair); POST /v2/auth/refresh {"refresh_token"}: new tokens for
     * the refresh token's account, whose old pair stops working (401 invalid_token when unknown).
     * Both answer {"access_token", "refresh_token", "expires_in"}.
     */
    private void handleAuth(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean login = path.equals("/v2/auth/login");
        if (!exchange.getRequestMethod().equals("POST") || !(login || path.equals("/v2/auth/refresh"))) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod() + " " + path);
            return;
        }
        try {
            JSONObject body = new JSONObject(readBody(exchange));
            JSONObject tokens;
            if (login) {
                JSONObject account = findAccount(body.optString("username"));
                boolean right = account != null && account.optString("password").equals(body.optString("password"));
                tokens = right ? issueTokens(account) : null;
            } else {
                tokens = renewTokens(body.optString("refresh_token"));
            }
            if (tokens == null) {
                sendError(exchange, 401, login ? "invalid_credentials" : "invalid_token",
                        login ? "The e-mail address or password is not right" : "The refresh token is not valid");
            } else {
                send(exchange, 200, tokens);
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    private synchronized JSONObject issueTokens(JSONObject account) throws JSONException {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, account);
        accessTokenExpiry.put(accessToken, System.currentTimeMillis() + ACCESS_TOKEN_MILLIS);
        refreshTokens.put(refreshToken, account);
        refreshedAccessToken.put(refreshToken, accessToken);
        return new JSONObject().put("access_token", accessToken).put("refresh_token", refreshToken)
                .put("expires_in", ACCESS_TOKEN_MILLIS / 1000L);
    }

    private synchronized JSONObject renewTokens(String refreshToken) throws JSONException {
        JSONObject account = refreshTokens.remove(refreshToken);
        if (account == null) {
            return null;
        }
        String oldAccessToken = refreshedAccessToken.remove(refreshToken);
        accessTokens.remove(oldAccessToken);
        accessTokenExpiry.remove(oldAccessToken);
        return issueTokens(account);
    }

    /** The account this access token was issued to, or null when it is unknown or expired. */
    public synchronized JSONObject tokenAccount(String accessToken) {
        Long expiry = accessTokenExpiry.get(accessToken);
        return expiry != null && expiry > System.currentTimeMillis() ? accessTokens.get(accessToken) : null;
    }

    // endregion

    // region joined groups and achievements: /api/v0/group/joined, /api/v0/achievement, /api/v0/user/current/achievements

    /** The achievement definitions by id, each with the time (epoch seconds) the server last changed it. */
    final Map<Long, JSONObject> achievementDefinitions = new LinkedHashMap<>();

    /** The achievement instances of each user id, by the definition they count towards. */
    final Map<Integer, Map<Long, JSONObject>> achievementInstances = new LinkedHashMap<>();

    private long nextAchievementInstanceId = 1;

    private void registerGroupAndAchievementContexts() {
        server.createContext("/api/v0/group/joined", this::handleJoinedGroups);
        server.createContext("/api/v0/achievement", this::handleAchievementDefinitions);
        server.createContext("/api/v0/user/current/achievements", this::handleAchievementInstances);
    }

    /**
     * GET /api/v0/group/joined: the groups (of those the search finds) the signed-in user is a
     * member of, whole, as the app replaces its stored list with them: {"results": [{"id", "name",
     * "descr", "language", "joinable", "allowed_to_comment", "allowed_to_post", "nr_members",
     * "joined", "pending_invitation", "club_id", "avatar", "header_image"}]}.
     */
    /** A group as the club API answers it (GroupJsonModel), joined or not by the asking member. */
    static JSONObject groupModel(JSONObject group, boolean joined) throws JSONException {
        JSONArray members = group.getJSONArray("members");
        return new JSONObject().put("id", group.getInt("id")).put("name", group.getString("name"))
                .put("descr", group.optString("descr", "")).put("language", group.optString("language", "en"))
                .put("joinable", true).put("allowed_to_comment", 1).put("allowed_to_post", true)
                .put("nr_members", members.length()).put("joined", joined).put("pending_invitation", false)
                .put("club_id", group.opt("club_id")).put("avatar", group.opt("image_url"))
                .put("header_image", group.opt("header_image"));
    }

    private void handleJoinedGroups(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().matches("/api/v0/group/joined/?")) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "Sign in to reach your groups");
            return;
        }
        try {
            JSONArray results = new JSONArray();
            synchronized (this) {
                for (JSONObject group : groups) {
                    JSONArray members = group.getJSONArray("members");
                    boolean member = false;
                    for (int i = 0; i < members.length(); i++) {
                        member |= members.getInt(i) == account.optInt("id");
                    }
                    if (member) {
                        results.put(groupModel(group, true));
                    }
                }
            }
            send(exchange, 200, new JSONObject().put("results", results));
        } catch (JSONException e) {
            sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /**
     * GET /api/v0/achievement?sync_from={ms}: the achievement definitions changed at or after
     * sync_from (milliseconds, as the app sends its last sync time): {"results": [{"id", "key",
     * "title", "description", "hidden", "points", "category", "unlock_event", "image_url"}]}.
     */
    private void handleAchievementDefinitions(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().matches("/api/v0/achievement/?")) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        if (requestAccount(exchange) == null) {
            sendError(exchange, 401, "invalid_credentials", "Sign in to reach the achievements");
            return;
        }
        long syncFromSeconds = parseLong(queryParameters(exchange).get("sync_from"), 0) / 1000;
        JSONArray results = new JSONArray();
        synchronized (this) {
            for (JSONObject definition : achievementDefinitions.values()) {
                if (definition.optLong("server_edit") >= syncFromSeconds) {
                    results.put(definition);
                }
            }
        }
        try {
            send(exchange, 200, new JSONObject().put("results", results));
        } catch (JSONException e) {
            sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /**
     * GET /api/v0/user/current/achievements: the signed-in user's achievement instances:
     * {"results": [{"id", "achievement_id", "award_amount", "completed"}]}.
     */
    private void handleAchievementInstances(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")
                || !exchange.getRequestURI().getPath().matches("/api/v0/user/current/achievements/?")) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "Sign in to reach your achievements");
            return;
        }
        JSONArray results = new JSONArray();
        synchronized (this) {
            for (JSONObject instance : achievementInstances.getOrDefault(account.optInt("id"), new LinkedHashMap<>()).values()) {
                results.put(instance);
            }
        }
        try {
            send(exchange, 200, new JSONObject().put("results", results));
        } catch (JSONException e) {
            sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** Test setup: defines (or redefines) an achievement; the hidden ones show only once earned. */
    public synchronized void addAchievementDefinition(long id, String key, String title, String description, int points,
            String category, boolean hidden) throws JSONException {
        achievementDefinitions.put(id, new JSONObject().put("id", String.valueOf(id)).put("key", key).put("title", title)
                .put("description", description).put("hidden", hidden ? 1 : 0).put("points", points)
                .put("category", category).put("unlock_event", key).put("image_url", "achievement_" + key)
                .put("server_edit", System.currentTimeMillis() / 1000));
    }

    /**
     * Test setup: the user's progress towards a defined achievement (the amount counted so far, and
     * whether it was earned); returns the instance's id.
     */
    public synchronized long recordAchievementProgress(int userId, long definitionId, int amount, boolean completed)
            throws JSONException {
        if (!achievementDefinitions.containsKey(definitionId)) {
            throw new IllegalArgumentException("No achievement " + definitionId);
        }
        Map<Long, JSONObject> own = achievementInstances.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        JSONObject instance = own.get(definitionId);
        long id = instance == null ? nextAchievementInstanceId++ : instance.getLong("id");
        own.put(definitionId, new JSONObject().put("id", id).put("achievement_id", definitionId)
                .put("award_amount", amount).put("completed", completed ? 1 : 0));
        return id;
    }

    // endregion

    // region notifications: /api/v0/notification

    /** The notifications of each user id by guid, each with the time (epoch seconds) it last changed, "server_edit". */
    final Map<Integer, Map<String, JSONObject>> notifications = new LinkedHashMap<>();

    /**
     * GET /api/v0/notification?sync_from={s}: the signed-in user's notifications added or changed
     * (seen, clicked, deleted) at or after sync_from, epoch seconds, oldest first, as {"results": [...]}.
     */
    private void handleNotifications(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/api/v0/notification") || !exchange.getRequestMethod().equals("GET")) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod() + " " + path);
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "Sign in to reach your notifications");
            return;
        }
        long syncFrom = parseLong(queryParameters(exchange).get("sync_from"), 0);
        try {
            JSONArray results = new JSONArray();
            synchronized (this) {
                for (JSONObject notification : notifications.getOrDefault(account.optInt("id"), new LinkedHashMap<>()).values()) {
                    if (notification.optLong("server_edit") >= syncFrom) {
                        results.put(new JSONObject(notification.toString()));
                    }
                }
            }
            send(exchange, 200, new JSONObject().put("results", results));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Sends the user a new, unseen notification (as the club's messaging would); returns its guid. */
    public synchronized String addNotification(int userId, String text, String image, String deeplink) throws JSONException {
        String guid = java.util.UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        JSONObject notification = new JSONObject().put("guid", guid).put("text", text).put("image", image)
                .put("deeplink", deeplink).put("viewed", false).put("clicked", false).put("deleted", false)
                .put("timestamp", now).put("server_edit", now / 1000);
        notifications.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(guid, notification);
        return guid;
    }

    /** Marks the user's notification deleted, so the next sync removes it from the devices; false when there is none. */
    public synchronized boolean deleteNotification(int userId, String guid) throws JSONException {
        JSONObject notification = notifications.getOrDefault(userId, new LinkedHashMap<>()).get(guid);
        if (notification == null) {
            return false;
        }
        notification.put("deleted", true).put("server_edit", System.currentTimeMillis() / 1000);
        return true;
    }

    // endregion

    // region user settings: /api/v0/user/settings

    /** The account settings of each user id ("add_nutrition_exercise_calories", "avatar_type", ...). */
    final Map<Integer, JSONObject> userSettings = new LinkedHashMap<>();

    /**
     * GET answers the signed-in user's account settings as {"result": {...}} (an account that never
     * set any has none); PUT stores the sent settings over the stored ones.
     */
    private void handleUserSettings(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (!path.equals("/api/v0/user/settings") || !(method.equals("GET") || method.equals("PUT"))) {
            sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path);
            return;
        }
        JSONObject account = requestAccount(exchange);
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "Sign in to reach your settings");
            return;
        }
        try {
            if (method.equals("PUT")) {
                JSONObject sent = new JSONObject(readBody(exchange));
                putUserSettings(account.optInt("id"), sent);
            }
            send(exchange, 200, new JSONObject().put("result", findUserSettings(account.optInt("id"))));
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /** Stores these settings over the user's stored ones (as the account page on the web would). */
    public synchronized void putUserSettings(int userId, JSONObject settings) throws JSONException {
        JSONObject stored = userSettings.computeIfAbsent(userId, k -> new JSONObject());
        java.util.Iterator<String> keys = settings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            stored.put(key, settings.get(key));
        }
    }

    /** A copy of the user's stored settings. */
    public synchronized JSONObject findUserSettings(int userId) throws JSONException {
        return new JSONObject(userSettings.getOrDefault(userId, new JSONObject()).toString());
    }

    // endregion
}
