// The club backend's workout routes: the plan definitions (platform, club, subscribed club, the user's own and used ones) and each user's plan instances.
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the plan definitions (workouts) with their days of activities and each user's plan
 * instances (the workouts scheduled into the user's plan), and answers the paths the app's plan
 * requests send (under /api/v0/plan/). Every change is stamped with the server's time, which the
 * sync_from of the downloads is compared with.
 */
public final class WorkoutsRoutes {

    /** The routes of each running server, for the tests' setup. */
    private static final Map<ClubBackendServer, WorkoutsRoutes> ROUTES = new java.util.WeakHashMap<>();

    /** The workout routes of this server. */
    public static synchronized WorkoutsRoutes of(ClubBackendServer backend) {
        return ROUTES.get(backend);
    }


    private static final Pattern DEFINITION_PATH =
            Pattern.compile("/api/v0/plan/definition(?:/(club|mine|used))?(?:/(\\d+))?/?");
    private static final Pattern INSTANCE_PATH = Pattern.compile("/api/v0/plan/instance(?:/(\\d+))?/?");

    private final ClubBackendServer backend;

    /** The plan definitions by id; each holds owner_id (the user who made it, 0 for none) and club_id. */
    private final Map<Long, JSONObject> definitions = new LinkedHashMap<>();
    /** The server time (ms) each plan definition last changed. */
    private final Map<Long, Long> definitionChanged = new LinkedHashMap<>();
    /** Each user's plan instances by id. */
    private final Map<Integer, Map<Long, JSONObject>> instances = new LinkedHashMap<>();
    /** The server time (ms) each plan instance last changed. */
    private final Map<Long, Long> instanceChanged = new LinkedHashMap<>();

    private long nextDefinitionId = 1;
    private long nextInstanceId = 1;
    /** The plans' own activities get ids of their own range, apart from the logged activities. */
    private long nextPlanActivityId = 1_000_000;

    WorkoutsRoutes(ClubBackendServer backend) {
        this.backend = backend;
        backend.server.createContext("/api/v0/plan/definition", this::handleDefinitions);
        backend.server.createContext("/api/v0/plan/instance", this::handleInstances);
        synchronized (WorkoutsRoutes.class) {
            ROUTES.put(backend, this);
        }
    }

    // ---- test data ----

    /**
     * Test setup: a plan definition; clubId null for the platform's. Each day lists the ids of the
     * activity definitions it holds (3 sets of 10 each). Its id comes back.
     */
    public synchronized long addPlanDefinition(Long clubId, String name, long goal, int difficulty, boolean pro,
            long[]... days) throws JSONException {
        JSONObject plan = new JSONObject()
                .put("name", name).put("goal", goal).put("difficulty", difficulty).put("pro", pro ? 1 : 0)
                .put("descr", name + " in " + days.length + " days").put("duration", 45).put("repeat", 1)
                .put("perweek", days.length).put("is_public", 1).put("equipment", "")
                .put("privacy_setting", 2);
        if (clubId != null) {
            plan.put("club_id", clubId);
        }
        JSONArray dayNames = new JSONArray();
        JSONArray activities = new JSONArray();
        for (int day = 0; day < days.length; day++) {
            dayNames.put("Day " + (day + 1));
            JSONArray dayActivities = new JSONArray();
            for (int index = 0; index < days[day].length; index++) {
                dayActivities.put(new JSONObject().put("act_id", days[day][index]).put("order", index).put("kcal", 0)
                        .put("reps", new JSONArray().put(10).put(10).put(10))
                        .put("weights", new JSONArray().put(0).put(0).put(0))
                        .put("rest_sets", new JSONArray().put(60).put(60).put(60)));
            }
            activities.put(dayActivities);
        }
        plan.put("day_names", dayNames).put("activities", activities);
        return storeDefinition(0, plan);
    }

    /** Test setup: the equipment a plan definition needs (names joined by ", "). */
    public synchronized void setEquipment(long id, String equipment) throws JSONException {
        definitions.get(id).put("equipment", equipment);
        // The equipment keys that the filter leaves out are the names themselves.
        definitions.get(id).put("equipment_keys", new JSONArray(Arrays.asList(equipment.split(", "))));
        definitionChanged.put(id, System.currentTimeMillis());
    }

    /** Test setup: the platform withdraws a plan definition (it is marked deleted). */
    public synchronized void deletePlanDefinition(long id) throws JSONException {
        definitions.get(id).put("deleted", 1);
        definitionChanged.put(id, System.currentTimeMillis());
    }

    /** The stored plan instances of the user (copies). */
    public synchronized List<JSONObject> findPlanInstances(int userId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject instance : instances.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            found.add(new JSONObject(instance.toString()));
        }
        return found;
    }

    /** Test setup: a plan instance of the user, running the plan from start to end (epoch seconds). */
    public synchronized long addPlanInstance(int userId, long planId, long startSeconds, long endSeconds) throws JSONException {
        return storeInstance(userId, null, new JSONObject().put("plan_id", planId)
                .put("start_date", startSeconds).put("end_date", endSeconds));
    }

    // ---- plan definitions ----

    private synchronized long storeDefinition(int ownerId, JSONObject plan) throws JSONException {
        long id = nextDefinitionId++;
        plan.put("plan_id", id).put("owner_id", ownerId).put("deleted", 0)
                .put("modified", String.valueOf(System.currentTimeMillis() / 1000L));
        JSONArray days = plan.optJSONArray("activities");
        JSONArray activityIds = new JSONArray();
        for (int day = 0; days != null && day < days.length(); day++) {
            JSONArray dayActivities = days.getJSONArray(day);
            JSONArray dayIds = new JSONArray();
            for (int index = 0; index < dayActivities.length(); index++) {
                long activityId = nextPlanActivityId++;
                dayActivities.getJSONObject(index).put("act_inst_id", activityId).put("plan_id", id)
                        .put("plan_day_index", day).put("user_id", ownerId);
                dayIds.put(activityId);
            }
            activityIds.put(dayIds);
        }
        plan.put("act_ids", activityIds);
        definitions.put(id, plan);
        definitionChanged.put(id, System.currentTimeMillis());
        return id;
    }

    private void handleDefinitions(HttpExchange exchange) throws IOException {
        Matcher path = DEFINITION_PATH.matcher(exchange.getRequestURI().getPath());
        JSONObject account = backend.requestAccount(exchange);
        if (!path.matches()) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to reach the workouts");
            return;
        }
        int userId = account.optInt("id");
        String kind = path.group(1);
        Long id = path.group(2) == null ? null : Long.valueOf(path.group(2));
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("GET")) {
                Map<String, String> query = ClubBackendServer.queryParameters(exchange);
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", listDefinitions(userId, kind, id, query)));
            } else if ((method.equals("POST") || method.equals("PUT")) && kind == null && id == null) {
                JSONObject plan;
                synchronized (this) {
                    long created = storeDefinition(userId, new JSONObject(ClubBackendServer.readBody(exchange)));
                    plan = definitions.get(created);
                }
                ClubBackendServer.send(exchange, 201, new JSONObject().put("result", new JSONObject()
                        .put("plan_id", plan.getLong("plan_id")).put("act_ids", plan.getJSONArray("act_ids"))));
            } else if (method.equals("DELETE") && kind == null && id != null) {
                synchronized (this) {
                    JSONObject plan = definitions.get(id);
                    if (plan == null || plan.optInt("owner_id") != userId) {
                        ClubBackendServer.sendError(exchange, 404, "not_found", "No plan definition " + id + " of yours");
                        return;
                    }
                    plan.put("deleted", 1);
                    definitionChanged.put(id, System.currentTimeMillis());
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject().put("plan_id", id)));
            } else {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path.group());
            }
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /**
     * The plan definitions of a kind changed at or after sync_from (epoch seconds), by page: the
     * platform's (no club, no owner), a club's (the act_as_club one, or the one in the path), the
     * user's own, or those the user has plan instances of.
     */
    private synchronized JSONArray listDefinitions(int userId, String kind, Long clubInPath, Map<String, String> query)
            throws JSONException {
        long syncFromMs = parseLong(query.get("sync_from"), 0) * 1000L;
        long club = clubInPath != null ? clubInPath : parseLong(query.get("act_as_club"), 0);
        List<Long> used = new ArrayList<>();
        for (JSONObject instance : instances.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            used.add(instance.optLong("plan_id"));
        }
        List<JSONObject> matching = new ArrayList<>();
        for (Map.Entry<Long, JSONObject> entry : definitions.entrySet()) {
            JSONObject plan = entry.getValue();
            boolean ofKind;
            if (kind == null) {
                ofKind = !plan.has("club_id") && plan.optInt("owner_id") == 0;
            } else if (kind.equals("club")) {
                ofKind = plan.has("club_id") && plan.optLong("club_id") == club;
            } else if (kind.equals("mine")) {
                ofKind = plan.optInt("owner_id") == userId;
            } else {
                ofKind = used.contains(entry.getKey());
            }
            if (ofKind && definitionChanged.get(entry.getKey()) >= syncFromMs) {
                JSONObject copy = new JSONObject(plan.toString());
                copy.remove("owner_id");
                copy.remove("act_ids");
                matching.add(copy);
            }
        }
        return page(matching, query);
    }

    // ---- plan instances ----

    private synchronized long storeInstance(int userId, Long id, JSONObject body) throws JSONException {
        long instanceId = id != null ? id : nextInstanceId++;
        JSONObject instance = new JSONObject()
                .put("plan_inst_id", instanceId).put("plan_id", body.optLong("plan_id"))
                .put("start_date", body.optLong("start_date")).put("end_date", body.optLong("end_date"))
                .put("user_id", userId).put("deleted", body.optInt("deleted"));
        instances.computeIfAbsent(userId, key -> new LinkedHashMap<>()).put(instanceId, instance);
        instanceChanged.put(instanceId, System.currentTimeMillis());
        return instanceId;
    }

    private void handleInstances(HttpExchange exchange) throws IOException {
        Matcher path = INSTANCE_PATH.matcher(exchange.getRequestURI().getPath());
        JSONObject account = backend.requestAccount(exchange);
        if (!path.matches()) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to reach your plan");
            return;
        }
        int userId = account.optInt("id");
        Long id = path.group(1) == null ? null : Long.valueOf(path.group(1));
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("GET") && id == null) {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result",
                        listInstances(userId, parseLong(ClubBackendServer.queryParameters(exchange).get("sync_from"), 0))));
            } else if (method.equals("PUT") || method.equals("POST")) {
                JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
                synchronized (this) {
                    if (id != null && !instances.getOrDefault(userId, new LinkedHashMap<>()).containsKey(id)) {
                        ClubBackendServer.sendError(exchange, 404, "not_found", "No plan instance " + id);
                        return;
                    }
                    long stored = storeInstance(userId, id, body);
                    ClubBackendServer.send(exchange, id == null ? 201 : 200,
                            new JSONObject().put("result", new JSONObject().put("plan_instance_id", stored)));
                }
            } else if (method.equals("DELETE") && id != null) {
                synchronized (this) {
                    JSONObject instance = instances.getOrDefault(userId, new LinkedHashMap<>()).get(id);
                    if (instance == null) {
                        ClubBackendServer.sendError(exchange, 404, "not_found", "No plan instance " + id);
                        return;
                    }
                    instance.put("deleted", 1);
                    instanceChanged.put(id, System.currentTimeMillis());
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject().put("plan_instance_id", id)));
            } else {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path.group());
            }
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /** The user's plan instances changed at or after sync_from (epoch milliseconds, as the app sends it). */
    private synchronized JSONArray listInstances(int userId, long syncFromMs) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject instance : instances.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            if (instanceChanged.get(instance.getLong("plan_inst_id")) >= syncFromMs) {
                result.put(new JSONObject(instance.toString()));
            }
        }
        return result;
    }

    // ---- helpers ----

    private static JSONArray page(List<JSONObject> items, Map<String, String> query) {
        int max = (int) parseLong(query.get("max_results"), items.size() == 0 ? 1 : items.size());
        int page = (int) Math.max(1, parseLong(query.get("page"), 1));
        JSONArray result = new JSONArray();
        for (int index = (page - 1) * max; index < items.size() && index < page * max; index++) {
            result.put(items.get(index));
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
}
