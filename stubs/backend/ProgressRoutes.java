// The club backend's progress endpoints: each user's body metric values (the body metric sync), and
// the challenges' participants (joining a challenge, its ranking).
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Body metrics: GET /api/v0/syvevio?sync_from={ms} (the user's values changed at or after
 * sync_from, deleted ones with "deleted": 1, and the server's "timestamp" in seconds), PUT
 * /api/v0/syvevio (stores a value: user_id, timestamp in milliseconds, type, unit, value as text,
 * manual; answers its id) and DELETE /api/v0/syvevio/{id} (marks the user's value deleted).
 */
public final class ProgressRoutes {

    /** The routes of each running server, for the tests' setup and checks. */
    private static final Map<ClubBackendServer, ProgressRoutes> ROUTES = new java.util.WeakHashMap<>();

    /** The progress routes of this server. */
    public static synchronized ProgressRoutes of(ClubBackendServer backend) {
        return ROUTES.get(backend);
    }

    private static final Pattern HABIT_PATH = Pattern.compile("/v2/clubs/(\\d+)/habits/users/(\\d+)(?:/([^/]+))?");

    private static final Pattern SYVEVIO_PATH = Pattern.compile("/api/v0/syvevio(?:/(\\d+))?");

    private final ClubBackendServer backend;

    /** Each user's body metric values, by user id; each keeps the time it last changed (changed_ms). */
    private final Map<Integer, List<JSONObject>> bodyMetrics = new LinkedHashMap<>();

    private long nextBodyMetricId = 1;

    private static final Pattern CHALLENGE_PATH = Pattern.compile("/api/v0/challenges/(\\d+)/(join|ranking|stream)");

    /** Each challenge's participants: their progress value by user id, in the order they joined. */
    private final Map<Long, Map<Integer, Double>> participants = new LinkedHashMap<>();

    ProgressRoutes(ClubBackendServer backend) {
        this.backend = backend;
        backend.server.createContext("/api/v0/syvevio", this::handleBodyMetrics);
        backend.server.createContext("/api/v0/challenges/", this::handleChallengeParticipants);
        synchronized (ProgressRoutes.class) {
            ROUTES.put(backend, this);
        }
    }

    private void handleBodyMetrics(HttpExchange exchange) throws IOException {
        Matcher path = SYVEVIO_PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        if (!path.matches()) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        int userId = account.optInt("id");
        try {
            if (path.group(1) == null && method.equals("GET")) {
                long syncFrom = Long.parseLong(ClubBackendServer.queryParameters(exchange).getOrDefault("sync_from", "0"));
                JSONArray result = new JSONArray();
                synchronized (backend) {
                    for (JSONObject value : bodyMetrics.getOrDefault(userId, new ArrayList<>())) {
                        if (value.getLong("changed_ms") >= syncFrom) {
                            result.put(new JSONObject(value.toString()).put("timestamp_edit", value.getLong("changed_ms") / 1000L));
                        }
                    }
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", result)
                        .put("timestamp", System.currentTimeMillis() / 1000L));
            } else if (path.group(1) == null && (method.equals("PUT") || method.equals("POST"))) {
                JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
                if (!body.has("type") || !body.has("value") || !body.has("timestamp")) {
                    ClubBackendServer.sendError(exchange, 422, "unexpected", "A body metric needs a type, a value and a time");
                    return;
                }
                long id = storeBodyMetric(userId, body.getString("type"), Double.parseDouble(body.getString("value")),
                        body.optString("unit"), body.getLong("timestamp") / 1000L);
                ClubBackendServer.send(exchange, 201, new JSONObject().put("result", new JSONObject().put("id", id)));
            } else if (path.group(1) != null && method.equals("DELETE")) {
                JSONObject value = findBodyMetric(userId, Long.parseLong(path.group(1)));
                if (value == null) {
                    ClubBackendServer.sendError(exchange, 404, "not_found", "No such body metric: " + path.group(1));
                    return;
                }
                synchronized (backend) {
                    value.put("deleted", 1).put("changed_ms", System.currentTimeMillis());
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject().put("id", value.getLong("id"))));
            } else {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
            }
        } catch (JSONException | NumberFormatException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "Bad body metric request: " + e.getMessage());
        }
    }

    /**
     * Stores a value of the user (time in epoch seconds) and gives its id; a value in pounds,
     * inches or miles is of the imperial unit system (1), others of the metric one (0).
     */
    public synchronized long storeBodyMetric(int userId, String type, double value, String unit, long timestamp) throws JSONException {
        long id = nextBodyMetricId++;
        bodyMetrics.computeIfAbsent(userId, key -> new ArrayList<>()).add(new JSONObject().put("id", id).put("type", type)
                .put("value", value).put("unit", unit)
                .put("unit_system", unit.equals("lbs") || unit.equals("inch") || unit.equals("miles") ? 1 : 0).put("timestamp", timestamp).put("deleted", 0)
                .put("changed_ms", System.currentTimeMillis()));
        return id;
    }

    /** The user's stored value with this id (deleted ones too), or null. */
    public synchronized JSONObject findBodyMetric(int userId, long id) {
        for (JSONObject value : bodyMetrics.getOrDefault(userId, new ArrayList<>())) {
            if (value.optLong("id") == id) {
                return value;
            }
        }
        return null;
    }

    /** The user's stored values, deleted ones included, oldest first. */
    public synchronized List<JSONObject> bodyMetricsOf(int userId) {
        return new ArrayList<>(bodyMetrics.getOrDefault(userId, new ArrayList<>()));
    }

    /**
     * POST /v2/clubs/{club}/habits/users/{user} (a new habit: it gets a habit_guid) and PUT
     * .../{habit_guid} (replaces the user's habit): the habit as stored, {"result": habit}. Only the
     * user may change their habits. False for the requests this does not answer (the habit list).
     */
    boolean handleHabitChange(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        Matcher path = HABIT_PATH.matcher(exchange.getRequestURI().getPath());
        if (method.equals("GET") || !path.matches()) {
            return false;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return true;
        }
        int userId = Integer.parseInt(path.group(2));
        if (account.optInt("id") != userId) {
            ClubBackendServer.sendError(exchange, 403, "forbidden", "Not your habits");
            return true;
        }
        try {
            JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
            JSONObject stored;
            synchronized (backend) {
                List<JSONObject> userHabits = backend.habits.computeIfAbsent(userId, key -> new ArrayList<>());
                if (method.equals("POST") && path.group(3) == null) {
                    stored = body.put("habit_guid", java.util.UUID.randomUUID().toString());
                    userHabits.add(stored);
                } else if (method.equals("PUT") && path.group(3) != null) {
                    stored = null;
                    for (int i = 0; i < userHabits.size(); i++) {
                        if (userHabits.get(i).optString("habit_guid").equals(path.group(3))) {
                            stored = body.put("habit_guid", path.group(3));
                            userHabits.set(i, stored);
                        }
                    }
                    if (stored == null) {
                        ClubBackendServer.sendError(exchange, 404, "not_found", "No such habit: " + path.group(3));
                        return true;
                    }
                } else {
                    ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path.group());
                    return true;
                }
                stored.put("user_id", userId).put("updated_at", System.currentTimeMillis() / 1000L);
            }
            ClubBackendServer.send(exchange, method.equals("POST") ? 201 : 200, new JSONObject().put("result", stored));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
        return true;
    }

    /** The user's habits as the habits service keeps them. */
    public List<JSONObject> habitsOf(int userId) {
        synchronized (backend) {
            return new ArrayList<>(backend.habits.getOrDefault(userId, new ArrayList<>()));
        }
    }

    /** A copy of the challenge with its participant count, and whether this user joined it ("joined" 1 or 0). */
    JSONObject withParticipation(JSONObject challenge, int userId) throws JSONException {
        synchronized (backend) {
            Map<Integer, Double> joined = participants.getOrDefault(challenge.getLong("challenge_id"), new LinkedHashMap<>());
            return new JSONObject(challenge.toString()).put("participant_count", joined.size())
                    .put("joined", joined.containsKey(userId) ? 1 : 0);
        }
    }

    /** Test setup: the user takes part in the challenge with this progress value (the goal's unit). */
    public void setChallengeProgress(long challengeId, int userId, double value) {
        synchronized (backend) {
            participants.computeIfAbsent(challengeId, key -> new LinkedHashMap<>()).put(userId, value);
        }
    }

    /**
     * POST /api/v0/challenges/{id}/join: the user takes part in a challenge of their club (progress
     * 0, kept when they joined before); answers {"result": {"challenge_id", "joined": 1,
     * "participant_count"}}. GET /api/v0/challenges/{id}/ranking?type=in_progress|ranking|
     * buddies_progress|buddies_finished: the participants (buddies: the user and those they
     * follow) below the goal (in progress) or at it (ranking, finished), highest value first:
     * {"rankings": [{"person_id", "distance" (the place, from 1), "value", "value_for_leaderboard",
     * "value_prefix", "continuous"}]}. GET /api/v0/challenges/{id}/stream?max_results=&page=: the
     * posts of the challenge's participants, newest first, as the member streams give them (a path
     * of ours: the first commit names none).
     */
    private void handleChallengeParticipants(HttpExchange exchange) throws IOException {
        Matcher path = CHALLENGE_PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        if (!path.matches() || !method.equals(path.group(2).equals("join") ? "POST" : "GET")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        int userId = account.optInt("id");
        long challengeId = Long.parseLong(path.group(1));
        HomeRoutes home = HomeRoutes.of(backend);
        JSONObject challenge = home.findChallenge(challengeId);
        if (challenge == null || !home.isClubMember(account, challenge.optLong("club_id"))) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such challenge: " + challengeId);
            return;
        }
        try {
            synchronized (backend) {
                Map<Integer, Double> joined = participants.computeIfAbsent(challengeId, key -> new LinkedHashMap<>());
                if (path.group(2).equals("join")) {
                    joined.putIfAbsent(userId, 0.0);
                    ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject()
                            .put("challenge_id", challengeId).put("joined", 1).put("participant_count", joined.size())));
                    return;
                }
                if (path.group(2).equals("stream") && !joined.containsKey(userId)) {
                    ClubBackendServer.sendError(exchange, 403, "not_joined", "Join the challenge to see its stream");
                    return;
                }
                if (path.group(2).equals("stream")) {
                    ClubBackendServer.send(exchange, 200, new JSONObject().put("results",
                            SocialRoutes.of(backend).streamOf(joined.keySet(), userId, exchange)));
                    return;
                }
                String type = ClubBackendServer.queryParameters(exchange).getOrDefault("type", "in_progress");
                boolean finished = type.equals("ranking") || type.equals("buddies_finished");
                boolean buddies = type.startsWith("buddies_");
                java.util.Set<Integer> followed = backend.follows.getOrDefault(userId, java.util.Collections.emptySet());
                double goal = challenge.optDouble("goal", 0);
                List<Map.Entry<Integer, Double>> ranked = new ArrayList<>();
                for (Map.Entry<Integer, Double> entry : joined.entrySet()) {
                    boolean reached = goal > 0 && entry.getValue() >= goal;
                    boolean buddy = entry.getKey() == userId || followed.contains(entry.getKey());
                    if (reached == finished && (!buddies || buddy)) {
                        ranked.add(entry);
                    }
                }
                ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
                JSONArray rankings = new JSONArray();
                for (int i = 0; i < ranked.size(); i++) {
                    double value = ranked.get(i).getValue();
                    rankings.put(new JSONObject().put("person_id", ranked.get(i).getKey()).put("distance", i + 1)
                            .put("value", value).put("value_for_leaderboard", value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value))
                            .put("value_prefix", "").put("continuous", !finished));
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("rankings", rankings));
            }
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }
}
