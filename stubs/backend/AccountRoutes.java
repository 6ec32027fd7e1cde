// The account routes of the club backend stand-in: the member's own account (user/current, read and changed) and the clubs a member belongs to.
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /api/v0/user/current: the signed-in account (basic or bearer authentication) with the ids of
 * the clubs it is a member of ("clubs"), those it coaches at ("coach_clubs"), its language and when
 * it last changed ("modified", epoch seconds); a wrong password gets 401 invalid_credentials, as
 * the log-in always did. PUT /api/v0/user/current: stores the sent profile fields (first_name,
 * last_name, birthday, gender, height, weight, unit_system, weight_unit, avatar, tags, email, and the
 * privacy settings name_visibility and profile_visibility, ours: no first-commit request names them) and
 * answers the account; an address another account uses gets 409 email_in_use.
 * GET /api/v0/user/{id}/clubs: the clubs of that user (only the user's own), as "result".
 * PUT /api/v0/google_iab_payment {"inapp_purchase_data": {...}}: keeps a store purchase the app
 * reports for the signed-in user; its developer payload must name that user
 * ("pro_subscription_user_{id}"), else 422 invalid_payload. The purchase is kept, not verified
 * with the store, so it makes no one pro.
 */
public final class AccountRoutes {

    private static final String[] PROFILE_FIELDS = {"first_name", "last_name", "birthday", "gender", "height",
            "weight", "unit_system", "weight_unit", "avatar", "tags", "name_visibility", "profile_visibility"};

    private static final Pattern USER_CLUBS_PATH = Pattern.compile("/api/v0/user/(\\d+)/clubs");

    private final ClubBackendServer backend;

    /** The club details by id, as tests add them (name, domain, colours ...). */
    private final Map<Long, JSONObject> clubs = new LinkedHashMap<>();

    private static final Map<ClubBackendServer, AccountRoutes> ROUTES = new java.util.WeakHashMap<>();

    AccountRoutes(ClubBackendServer backend) {
        this.backend = backend;
        synchronized (ROUTES) {
            ROUTES.put(backend, this);
        }
        backend.server.createContext("/api/v0/user/current", this::handleCurrentUser);
        backend.userPaths.add(exchange -> {
            if (!USER_CLUBS_PATH.matcher(exchange.getRequestURI().getPath()).matches()) {
                return false;
            }
            handleUserClubs(exchange);
            return true;
        });
        backend.server.createContext("/api/v0/google_iab_payment", this::handlePayment);
    }

    /** The account routes of this server (for tests to add their data). */
    public static AccountRoutes of(ClubBackendServer backend) {
        synchronized (ROUTES) {
            return ROUTES.get(backend);
        }
    }

    private void handleCurrentUser(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (!exchange.getRequestURI().getPath().equals("/api/v0/user/current") || !(method.equals("GET") || method.equals("PUT"))) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
            return;
        }
        try {
            if (method.equals("PUT")) {
                JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
                if (!update(account, body)) {
                    ClubBackendServer.sendError(exchange, 409, "email_in_use", "An account with this e-mail address exists");
                    return;
                }
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", user(account)));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /** The store purchases each user id reported. */
    private final Map<Integer, List<JSONObject>> payments = new LinkedHashMap<>();

    private void handlePayment(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("PUT") || !exchange.getRequestURI().getPath().equals("/api/v0/google_iab_payment")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
            return;
        }
        try {
            JSONObject purchase = new JSONObject(ClubBackendServer.readBody(exchange)).optJSONObject("inapp_purchase_data");
            int userId = account.optInt("id");
            if (purchase == null || !purchase.optString("developerPayload").equals("pro_subscription_user_" + userId)) {
                ClubBackendServer.sendError(exchange, 422, "invalid_payload", "The purchase does not belong to this user");
                return;
            }
            synchronized (this) {
                payments.computeIfAbsent(userId, key -> new ArrayList<>()).add(purchase);
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", purchase));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /** The store purchases the app reported for this account. */
    public synchronized List<JSONObject> findPayments(String email) {
        return new ArrayList<>(payments.getOrDefault(backend.findAccount(email).optInt("id"), new ArrayList<>()));
    }

    private void handleUserClubs(HttpExchange exchange) throws IOException {
        Matcher path = USER_CLUBS_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals("GET")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
            return;
        }
        if (account.optInt("id") != Integer.parseInt(path.group(1))) {
            ClubBackendServer.sendError(exchange, 403, "forbidden", "Only the user's own clubs can be read");
            return;
        }
        try {
            JSONArray result = new JSONArray();
            for (long clubId : memberClubs(account.optInt("id"))) {
                result.put(club(clubId));
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", result));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The account as user/current answers it. */
    private JSONObject user(JSONObject account) throws JSONException {
        JSONObject user = ClubBackendServer.publicAccount(account);
        synchronized (backend) {
            user.put("clubs", new JSONArray(memberClubs(account.optInt("id"))));
        }
        if (!user.has("coach_clubs")) {
            user.put("coach_clubs", new JSONArray());
        }
        if (!user.has("language")) {
            user.put("language", "en");
        }
        if (!user.has("modified")) {
            user.put("modified", 0L);
        }
        return user;
    }

    /** Stores the sent fields; false when the new address belongs to another account. */
    private boolean update(JSONObject account, JSONObject body) throws JSONException {
        synchronized (backend) {
            String email = body.optString("email", "").trim();
            if (!email.isEmpty() && !email.equalsIgnoreCase(account.optString("email"))) {
                if (backend.accounts.containsKey(email.toLowerCase())) {
                    return false;
                }
                backend.accounts.remove(account.optString("email").toLowerCase());
                account.put("email", email);
                backend.accounts.put(email.toLowerCase(), account);
            }
            for (String field : PROFILE_FIELDS) {
                if (body.has(field)) {
                    account.put(field, body.get(field));
                }
            }
            if (body.has("first_name") || body.has("last_name")) {
                account.put("name", (account.optString("first_name") + " " + account.optString("last_name")).trim());
            }
            account.put("modified", System.currentTimeMillis() / 1000L);
            return true;
        }
    }

    /** The ids of the clubs this user is a member of. */
    private List<Long> memberClubs(int userId) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, List<Integer>> members : backend.clubMembers.entrySet()) {
            if (members.getValue().contains(userId)) {
                ids.add(members.getKey());
            }
        }
        return ids;
    }

    private synchronized JSONObject club(long clubId) throws JSONException {
        JSONObject club = clubs.containsKey(clubId) ? new JSONObject(clubs.get(clubId).toString()) : new JSONObject();
        club.put("id", clubId);
        if (!club.has("name")) {
            club.put("name", backend.clubNames.getOrDefault(clubId, "Club " + clubId));
        }
        // Every club record has a location, its feature switches and its lists, empty when unset.
        if (!club.has("gps_location")) {
            club.put("gps_location", new JSONObject().put("lat", 0d).put("lng", 0d));
        }
        if (!club.has("features")) {
            club.put("features", new JSONObject());
        }
        for (String list : new String[]{"enabled_devices", "subscribed_content", "services", "opening_periods"}) {
            if (!club.has(list)) {
                club.put(list, new JSONArray());
            }
        }
        return club;
    }

    /**
     * Test setup: a club with its details (name, domain, accent_color ... as the club JSON names
     * them) and the member accounts (e-mail addresses) that belong to it.
     */
    public void addClub(long clubId, JSONObject details, String... memberEmails) throws JSONException {
        synchronized (this) {
            clubs.put(clubId, new JSONObject(details.toString()));
        }
        synchronized (backend) {
            if (details.has("name")) {
                backend.clubNames.put(clubId, details.getString("name"));
            }
            List<Integer> members = backend.clubMembers.computeIfAbsent(clubId, key -> new ArrayList<>());
            for (String email : memberEmails) {
                int id = backend.findAccount(email).getInt("id");
                if (!members.contains(id)) {
                    members.add(id);
                }
            }
        }
    }

    /** Test setup: the member leaves the club. */
    public void removeMember(long clubId, String email) {
        synchronized (backend) {
            Iterator<Integer> members = backend.clubMembers.getOrDefault(clubId, new ArrayList<>()).iterator();
            int id = backend.findAccount(email).optInt("id");
            while (members.hasNext()) {
                if (members.next() == id) {
                    members.remove();
                }
            }
        }
    }

    /** Test setup: the account's profile as the server keeps it (the PUT fields), changed now. */
    public void putProfile(String email, JSONObject fields) throws JSONException {
        update(backend.findAccount(email), fields);
    }

    /** The account as the server keeps it (for tests to read what the app sent). */
    public JSONObject findUser(String email) throws JSONException {
        JSONObject account = backend.findAccount(email);
        return account == null ? null : user(account);
    }

    /** Test setup: every access token issued to this account stops working, as when it expires. */
    public void expireAccessTokens(String email) {
        synchronized (backend) {
            JSONObject account = backend.findAccount(email);
            for (Map.Entry<String, JSONObject> token : backend.accessTokens.entrySet()) {
                if (token.getValue() == account) {
                    backend.accessTokenExpiry.put(token.getKey(), System.currentTimeMillis() - 1L);
                }
            }
        }
    }
}
