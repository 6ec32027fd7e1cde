// The devices' endpoints of the club backend stand-in: each user's device registrations (push tokens) and the heart-rate sessions of their activities.
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceRoutes {

    private static final Pattern REGISTRATION_PATH = Pattern.compile("/api/v0/device_registration(?:/([^/]+))?/?");
    private static final Pattern HEART_RATE_PATH = Pattern.compile("/api/v0/activity/(\\d+)/heart_rate/?");

    private final ClubBackendServer backend;

    /** The registrations by guid, each with the user id it belongs to and its token. */
    private final Map<String, JSONObject> registrations = new LinkedHashMap<>();

    /** The heart-rate session of each user's activities: user id, then activity id. */
    private final Map<Integer, Map<Long, JSONObject>> heartRateSessions = new LinkedHashMap<>();

    private static final Map<ClubBackendServer, DeviceRoutes> ROUTES = new WeakHashMap<>();

    public DeviceRoutes(ClubBackendServer backend) {
        this.backend = backend;
        backend.server.createContext("/api/v0/device_registration", this::handleRegistration);
        backend.activityPaths.add(this::handleHeartRate);
        synchronized (ROUTES) {
            ROUTES.put(backend, this);
        }
    }

    /** The device routes of a server. */
    public static DeviceRoutes of(ClubBackendServer backend) {
        synchronized (ROUTES) {
            return ROUTES.get(backend);
        }
    }

    /** The registration tokens of the account's devices, by guid. */
    public synchronized Map<String, String> registrationTokens(String email) {
        int userId = backend.findAccount(email).optInt("id");
        Map<String, String> tokens = new LinkedHashMap<>();
        for (Map.Entry<String, JSONObject> entry : registrations.entrySet()) {
            if (entry.getValue().optInt("user_id") == userId) {
                tokens.put(entry.getKey(), entry.getValue().optString("registration_token"));
            }
        }
        return tokens;
    }

    /** The heart-rate session the account sent for the activity, or null. */
    public synchronized JSONObject heartRateSession(String email, long activityId) {
        int userId = backend.findAccount(email).optInt("id");
        return heartRateSessions.getOrDefault(userId, new LinkedHashMap<>()).get(activityId);
    }

    /**
     * POST /api/v0/device_registration registers a token and answers its new guid; PUT
     * /api/v0/device_registration/{guid} gives the user's registration a new token (404 for
     * another user's). Both answer {"result": {"device_registration_guid": guid}}.
     */
    private void handleRegistration(HttpExchange exchange) throws IOException {
        Matcher path = REGISTRATION_PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        if (!path.matches()) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to register a device");
            return;
        }
        int userId = account.optInt("id");
        try {
            JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
            String guid = path.group(1);
            synchronized (this) {
                if (method.equals("POST") && guid == null) {
                    guid = UUID.randomUUID().toString();
                } else if (!method.equals("PUT") || guid == null || !registrations.containsKey(guid)
                        || registrations.get(guid).optInt("user_id") != userId) {
                    ClubBackendServer.sendError(exchange, 404, "not_found", "No registration " + guid);
                    return;
                }
                registrations.put(guid, new JSONObject().put("user_id", userId)
                        .put("registration_token", body.optString("registration_token"))
                        .put("platform", body.optString("platform")));
            }
            ClubBackendServer.send(exchange, method.equals("POST") ? 201 : 200,
                    new JSONObject().put("result", new JSONObject().put("device_registration_guid", guid)));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /**
     * POST /api/v0/activity/{id}/heart_rate stores the activity's heart-rate session (its
     * heart_rate_values) for the user; GET answers it as {"result": session} (404 when none).
     */
    private boolean handleHeartRate(HttpExchange exchange) throws IOException, JSONException {
        Matcher path = HEART_RATE_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) {
            return false;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to reach your heart rate");
            return true;
        }
        int userId = account.optInt("id");
        long activityId = Long.parseLong(path.group(1));
        String method = exchange.getRequestMethod();
        if (method.equals("POST")) {
            JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
            JSONObject session = new JSONObject().put("act_inst_id", activityId)
                    .put("heart_rate_values", body.opt("heart_rate_values"));
            synchronized (this) {
                heartRateSessions.computeIfAbsent(userId, key -> new LinkedHashMap<>()).put(activityId, session);
            }
            ClubBackendServer.send(exchange, 201, new JSONObject().put("result", session));
        } else if (method.equals("GET")) {
            JSONObject session = heartRateSession(account.optString("email"), activityId);
            if (session == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No heart rate for activity " + activityId);
            } else {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", session));
            }
        } else {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path.group());
        }
        return true;
    }
}
