// The activities area's routes of the club backend stand-in: the activity definitions (the library's, each member's own and each club's) with their instruction steps.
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

/**
 * GET /api/v0/activity/definition?sync_from={s}: the library's definitions; /mine: the signed-in
 * member's own; /club: those of the member's club (its primary_club). Each answers the definitions
 * the server took or changed at or after sync_from (epoch seconds) as {"results": [...],
 * "timestamp": now}; a definition is the JSON model the app reads (id, name, type, instructions ...).
 */
public final class ActivityRoutes {

    private static final Map<ClubBackendServer, ActivityRoutes> ROUTES = new java.util.WeakHashMap<>();

    private final ClubBackendServer backend;

    /** The library's definitions by id. */
    private final Map<Long, JSONObject> library = new LinkedHashMap<>();

    /** Each user's own definitions by id. */
    private final Map<Integer, Map<Long, JSONObject>> own = new LinkedHashMap<>();

    /** Each club's definitions by id. */
    private final Map<Long, Map<Long, JSONObject>> club = new LinkedHashMap<>();

    public ActivityRoutes(ClubBackendServer backend) {
        this.backend = backend;
        synchronized (ROUTES) {
            ROUTES.put(backend, this);
        }
        backend.server.createContext("/api/v0/activity/definition", this::handleDefinitions);
    }

    /** The activity routes of this server (for the tests' setup). */
    public static ActivityRoutes of(ClubBackendServer backend) {
        synchronized (ROUTES) {
            return ROUTES.get(backend);
        }
    }

    private void handleDefinitions(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String kind = path.substring("/api/v0/activity/definition".length());
        if (!exchange.getRequestMethod().equals("GET") || !(kind.isEmpty() || kind.equals("/mine") || kind.equals("/club"))) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + path);
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to reach the activity definitions");
            return;
        }
        long syncFrom = 0;
        try {
            syncFrom = Long.parseLong(ClubBackendServer.queryParameters(exchange).getOrDefault("sync_from", "0"));
        } catch (NumberFormatException ignored) {
            // no valid sync_from: everything
        }
        Map<Long, JSONObject> source;
        synchronized (backend) {
            if (kind.equals("/mine")) {
                source = own.getOrDefault(account.optInt("id"), new LinkedHashMap<>());
            } else if (kind.equals("/club")) {
                source = club.getOrDefault(account.optLong("primary_club"), new LinkedHashMap<>());
            } else {
                source = library;
            }
            JSONArray results = new JSONArray();
            for (JSONObject definition : source.values()) {
                if (definition.optLong("server_edit") >= syncFrom) {
                    results.put(definition);
                }
            }
            try {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("results", results)
                        .put("timestamp", System.currentTimeMillis() / 1000));
            } catch (JSONException e) {
                ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
            }
        }
    }

    /** Test setup: a definition of the library (the model's JSON: id, name, type, instructions ...). */
    public void addDefinition(JSONObject definition) throws JSONException {
        synchronized (backend) {
            library.put(definition.getLong("id"), stamped(definition));
        }
    }

    /** Test setup: a definition the member with this address made. */
    public void addOwnDefinition(String email, JSONObject definition) throws JSONException {
        synchronized (backend) {
            int userId = backend.findAccount(email).getInt("id");
            own.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(definition.getLong("id"), stamped(definition));
        }
    }

    /** Test setup: a definition of a club. */
    public void addClubDefinition(long clubId, JSONObject definition) throws JSONException {
        synchronized (backend) {
            club.computeIfAbsent(clubId, k -> new LinkedHashMap<>())
                    .put(definition.getLong("id"), stamped(definition.put("club_id", clubId)));
        }
    }

    /** All the definitions a member can reach: the library's, the member's own and the member's club's. */
    public List<JSONObject> definitionsFor(String email) {
        synchronized (backend) {
            JSONObject account = backend.findAccount(email);
            List<JSONObject> all = new ArrayList<>(library.values());
            all.addAll(own.getOrDefault(account.optInt("id"), new LinkedHashMap<>()).values());
            all.addAll(club.getOrDefault(account.optLong("primary_club"), new LinkedHashMap<>()).values());
            return all;
        }
    }

    private static JSONObject stamped(JSONObject definition) throws JSONException {
        return new JSONObject(definition.toString()).put("server_edit", System.currentTimeMillis() / 1000);
    }
}
