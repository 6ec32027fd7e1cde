// The home screen's endpoints of the club backend stand-in: each club's app settings (its custom
// home screen and navigation items) and each club's content banners, sent to the members of the
// club; what scanned QR codes stand for, and gym machines connected by their QR code (LF Connect);
// the clubs' challenges that the explore tab offers, the services each club offers (the club finder's search)
// and the clubs the club finder finds.
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HomeRoutes {

    private final ClubBackendServer backend;

    /** The app settings of each club, as last set, with the time they were set ("modified", ms). */
    private final Map<Long, JSONObject> clubAppSettings = new LinkedHashMap<>();

    /** The banners of each club (each with its "modified" time, ms). */
    private final Map<Long, java.util.List<JSONObject>> banners = new LinkedHashMap<>();

    private long nextBannerId = 1;

    /** What QR texts stand for: {"type", "id"} by the scanned text. */
    private final Map<String, JSONObject> qrCodeMappings = new LinkedHashMap<>();

    /** The users whose account is linked to the gym machines (LF Connect), and the codes each connected. */
    private final Map<Integer, java.util.List<String>> lfConnections = new LinkedHashMap<>();

    /** The challenges of each club, in the order they were added. */
    private final Map<Long, java.util.List<JSONObject>> challenges = new LinkedHashMap<>();

    private long nextChallengeId = 1;

    /** The services each club offers ({"service_id", "icon", "text", "active"}), in the order added. */
    private final Map<Long, java.util.List<JSONObject>> clubServices = new LinkedHashMap<>();

    private static final java.util.regex.Pattern CLUB_SERVICES_PATH = java.util.regex.Pattern.compile("/api/v0/club/(\\d+)/services/?");

    /** The routes of each running server, so that tests reach the routes of the server they started. */
    private static final Map<ClubBackendServer, HomeRoutes> ROUTES = new java.util.WeakHashMap<>();

    public HomeRoutes(ClubBackendServer backend) {
        this.backend = backend;
        backend.server.createContext("/api/v0/club_app_settings", this::handleClubAppSettings);
        backend.server.createContext("/api/v0/content_banners", this::handleBanners);
        backend.server.createContext("/api/v0/qrcode/", this::handleQrCode);
        backend.server.createContext("/api/v0/challenges", this::handleChallenges);
        backend.server.createContext("/api/v0/clubs/finder", this::handleClubFinder);
        backend.clubPaths.add(this::handleClubServices);
        synchronized (ROUTES) {
            ROUTES.put(backend, this);
        }
    }

    /** The home routes of a server. */
    public static HomeRoutes of(ClubBackendServer backend) {
        synchronized (ROUTES) {
            return ROUTES.get(backend);
        }
    }

    /**
     * Test setup: a club's home screen settings (the customization object: background_color,
     * items_per_row, horizontal_text_alignment, text_shadow_enabled, shape, header_background_type,
     * use_background_image, background_image, background_overlay_color, background_overlay_opacity,
     * tile_border_color) and its navigation items ({"id", "enabled", "type", "order", "label",
     * "custom", "highlighted", "url", "color", "icon", "image", "visibility", "link_type",
     * "link_value", "open_external"}; visibility 1 menu, 2 home screen, 3 both).
     */
    public void setClubAppSettings(long clubId, JSONObject customization, JSONArray navigationItems) throws JSONException {
        synchronized (backend) {
            clubAppSettings.put(clubId, new JSONObject().put("club_id", clubId).put("customization", customization)
                    .put("navigation_items", navigationItems).put("modified", System.currentTimeMillis()));
        }
    }

    /**
     * GET /api/v0/club_app_settings?sync_from={ms}&club_id=mine: the app settings of the clubs the
     * user belongs to (the primary club and the clubs joined), those set at or after sync_from:
     * {"results": [{"club_id", "customization", "navigation_items"}]}.
     */
    private void handleClubAppSettings(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().matches("/api/v0/club_app_settings/?")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to reach your clubs");
            return;
        }
        long syncFrom = 0L;
        try {
            syncFrom = Long.parseLong(ClubBackendServer.queryParameters(exchange).getOrDefault("sync_from", "0"));
        } catch (NumberFormatException e) {
            ClubBackendServer.sendError(exchange, 422, "unexpected", "sync_from is no number");
            return;
        }
        try {
            JSONArray results = new JSONArray();
            synchronized (backend) {
                for (Map.Entry<Long, JSONObject> entry : clubAppSettings.entrySet()) {
                    long clubId = entry.getKey();
                    boolean member = isMember(account, clubId);
                    if (member && entry.getValue().getLong("modified") >= syncFrom) {
                        JSONObject settings = new JSONObject(entry.getValue().toString());
                        settings.remove("modified");
                        results.put(settings);
                    }
                }
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("results", results));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /**
     * Test setup: a banner of the club, shown from now on: {"id", "title", "description",
     * "image_url", "button_text", "url", "start_date", "end_date" (epoch seconds or null),
     * "club_id", "priority", "active", "created", "modified"}; its id comes back.
     */
    public long addBanner(long clubId, String title, String description, String imageUrl, String url) throws JSONException {
        synchronized (backend) {
            long id = nextBannerId++;
            long now = System.currentTimeMillis();
            banners.computeIfAbsent(clubId, key -> new java.util.ArrayList<>()).add(new JSONObject().put("id", id)
                    .put("title", title).put("description", description).put("image_url", imageUrl)
                    .put("button_text", "").put("url", url).put("start_date", JSONObject.NULL).put("end_date", JSONObject.NULL)
                    .put("club_id", clubId).put("priority", (int) id).put("active", 1)
                    .put("created", now / 1000).put("modified", now / 1000).put("modified_ms", now));
            return id;
        }
    }

    /**
     * GET /api/v0/content_banners?sync_from={ms}&club_id=mine: the banners of the user's clubs
     * added or changed at or after sync_from: {"results": [banner]}.
     */
    private void handleBanners(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().matches("/api/v0/content_banners/?")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to reach your clubs");
            return;
        }
        long syncFrom;
        try {
            syncFrom = Long.parseLong(ClubBackendServer.queryParameters(exchange).getOrDefault("sync_from", "0"));
        } catch (NumberFormatException e) {
            ClubBackendServer.sendError(exchange, 422, "unexpected", "sync_from is no number");
            return;
        }
        try {
            JSONArray results = new JSONArray();
            synchronized (backend) {
                for (Map.Entry<Long, java.util.List<JSONObject>> entry : banners.entrySet()) {
                    if (!isMember(account, entry.getKey())) {
                        continue;
                    }
                    for (JSONObject banner : entry.getValue()) {
                        if (banner.getLong("modified_ms") >= syncFrom) {
                            JSONObject sent = new JSONObject(banner.toString());
                            sent.remove("modified_ms");
                            results.put(sent);
                        }
                    }
                }
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("results", results));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** Whether the account belongs to the club: its primary club, or a club it joined. */
    /**
     * Test setup: a challenge of the club, running from now for the given days: {"challenge_id",
     * "name", "description", "start_date", "end_date" (epoch seconds), "goal_type", "goal", "unit",
     * "participant_count", "club_id", "status", "joined"}; its id comes back.
     */
    public long addChallenge(long clubId, String name, String description, int days) throws JSONException {
        synchronized (backend) {
            long id = nextChallengeId++;
            long now = System.currentTimeMillis() / 1000;
            challenges.computeIfAbsent(clubId, key -> new java.util.ArrayList<>()).add(new JSONObject()
                    .put("challenge_id", id).put("name", name).put("description", description).put("picture", "")
                    .put("start_date", now).put("end_date", now + days * 86400L).put("goal_type", "activities")
                    .put("goal", 10).put("unit", "").put("participant_count", 0).put("buddy_count", 0)
                    .put("club_id", clubId).put("status", "open").put("joined", 0));
            return id;
        }
    }

    /** Test setup: the challenge's goal: its type ("complete" is won by reaching the amount), amount and unit ("" for a percentage). */
    public void setChallengeGoal(long challengeId, String goalType, int goal, String unit) throws JSONException {
        synchronized (backend) {
            findChallenge(challengeId).put("goal_type", goalType).put("goal", goal).put("unit", unit);
        }
    }

    /**
     * GET /api/v0/challenges?query=&page=&page_size=: the challenges of the user's clubs whose name
     * or description holds the query (any case; all for a blank one), page (from 1) of page_size:
     * {"result": [challenge]}.
     */
    private void handleChallenges(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().matches("/api/v0/challenges/?")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to see the challenges");
            return;
        }
        Map<String, String> query = ClubBackendServer.queryParameters(exchange);
        String text = query.getOrDefault("query", "").trim().toLowerCase(java.util.Locale.ROOT);
        int page;
        int pageSize;
        try {
            page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
            pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "20")));
        } catch (NumberFormatException e) {
            ClubBackendServer.sendError(exchange, 422, "unexpected", "page and page_size are numbers");
            return;
        }
        try {
            java.util.List<JSONObject> found = new java.util.ArrayList<>();
            synchronized (backend) {
                for (Map.Entry<Long, java.util.List<JSONObject>> entry : challenges.entrySet()) {
                    if (!isMember(account, entry.getKey())) {
                        continue;
                    }
                    for (JSONObject challenge : entry.getValue()) {
                        String words = (challenge.getString("name") + " " + challenge.getString("description")).toLowerCase(java.util.Locale.ROOT);
                        if (text.isEmpty() || words.contains(text)) {
                            found.add(ProgressRoutes.of(backend).withParticipation(challenge, account.optInt("id")));
                        }
                    }
                }
            }
            JSONArray result = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                result.put(found.get(i));
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", result));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** The challenge with this id and the id of its club, or null (the progress routes' joins read it). */
    JSONObject findChallenge(long challengeId) {
        synchronized (backend) {
            for (java.util.List<JSONObject> clubChallenges : challenges.values()) {
                for (JSONObject challenge : clubChallenges) {
                    if (challenge.optLong("challenge_id") == challengeId) {
                        return challenge;
                    }
                }
            }
            return null;
        }
    }

    /** Whether the account belongs to the club (as the challenge list checks it). */
    boolean isClubMember(JSONObject account, long clubId) {
        return isMember(account, clubId);
    }

    private boolean isMember(JSONObject account, long clubId) {
        return account.optLong("primary_club") == clubId
                || backend.clubMembers.getOrDefault(clubId, new java.util.ArrayList<>()).contains(account.optInt("id"));
    }

    /** Test setup: a service the club offers (active) or no longer offers. */
    public void addClubService(long clubId, String serviceId, String icon, String text, boolean active) throws JSONException {
        synchronized (backend) {
            clubServices.computeIfAbsent(clubId, key -> new java.util.ArrayList<>()).add(new JSONObject()
                    .put("service_id", serviceId).put("icon", icon).put("text", text).put("active", active));
        }
    }

    /**
     * GET /api/v0/club/{club}/services?active=: the club's services ({"result": [{"service_id",
     * "icon", "text"}]}); with active=1 only those it offers now. A member of any club may ask.
     */
    private boolean handleClubServices(HttpExchange exchange) throws IOException, JSONException {
        java.util.regex.Matcher path = CLUB_SERVICES_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) {
            return false;
        }
        if (!exchange.getRequestMethod().equals("GET")) {
            ClubBackendServer.sendError(exchange, 405, "method_not_allowed", "Only GET lists the services");
            return true;
        }
        if (backend.requestAccount(exchange) == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to see the club's services");
            return true;
        }
        boolean onlyActive = "1".equals(ClubBackendServer.queryParameters(exchange).get("active"));
        JSONArray result = new JSONArray();
        synchronized (backend) {
            for (JSONObject service : clubServices.getOrDefault(Long.parseLong(path.group(1)), new java.util.ArrayList<>())) {
                if (!onlyActive || service.getBoolean("active")) {
                    result.put(new JSONObject().put("service_id", service.getString("service_id"))
                            .put("icon", service.getString("icon")).put("text", service.getString("text")));
                }
            }
        }
        ClubBackendServer.send(exchange, 200, new JSONObject().put("result", result));
        return true;
    }

    /**
     * GET /api/v0/clubs/finder?query=&services=: the club finder's search (a path of ours: the
     * first commit names none): the clubs whose name holds the query (any case; all for a blank one)
     * and that offer now every one of the comma-separated services, as {"result": [{"id", "name"}]}.
     */
    private void handleClubFinder(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("GET")) {
                ClubBackendServer.sendError(exchange, 405, "method_not_allowed", "Only GET finds clubs");
                return;
            }
            if (backend.requestAccount(exchange) == null) {
                ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to find clubs");
                return;
            }
            Map<String, String> query = ClubBackendServer.queryParameters(exchange);
            String text = query.getOrDefault("query", "").trim().toLowerCase(java.util.Locale.ROOT);
            java.util.List<String> wanted = new java.util.ArrayList<>();
            for (String service : query.getOrDefault("services", "").split(",")) {
                if (!service.trim().isEmpty()) {
                    wanted.add(service.trim());
                }
            }
            JSONArray result = new JSONArray();
            synchronized (backend) {
                java.util.Set<Long> clubIds = new java.util.LinkedHashSet<>(backend.clubNames.keySet());
                clubIds.addAll(clubServices.keySet());
                for (long clubId : clubIds) {
                    String name = backend.clubNames.getOrDefault(clubId, "Club " + clubId);
                    java.util.Set<String> offered = new java.util.HashSet<>();
                    for (JSONObject service : clubServices.getOrDefault(clubId, new java.util.ArrayList<>())) {
                        if (service.getBoolean("active")) {
                            offered.add(service.getString("service_id"));
                        }
                    }
                    if (name.toLowerCase(java.util.Locale.ROOT).contains(text) && offered.containsAll(wanted)) {
                        result.put(new JSONObject().put("id", clubId).put("name", name));
                    }
                }
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", result));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** Test setup: the scanned text stands for the item (type "activity" and its definition id). */
    public void addQrCodeMapping(String value, String type, long id) throws JSONException {
        synchronized (backend) {
            qrCodeMappings.put(value, new JSONObject().put("type", type).put("id", id));
        }
    }

    /** Test setup: the user's account is linked to the gym machines, so scanned machines connect. */
    public void linkLfConnect(int userId) {
        synchronized (backend) {
            lfConnections.putIfAbsent(userId, new java.util.ArrayList<>());
        }
    }

    /** The machine codes the user connected. */
    public java.util.List<String> lfConnections(int userId) {
        synchronized (backend) {
            return new java.util.ArrayList<>(lfConnections.getOrDefault(userId, new java.util.ArrayList<>()));
        }
    }

    /**
     * GET /api/v0/qrcode/mapping?value={text}: what the scanned text stands for,
     * {"mappings": [{"type", "id"}]} (none when unknown). PUT /api/v0/qrcode/lfconnect with
     * {"qr_text"}: connects the scanned gym machine; a user not linked yet gets 403 with the
     * "redirect_uri" of the page that links the account.
     */
    private void handleQrCode(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "Sign in to scan codes");
            return;
        }
        try {
            if (path.matches("/api/v0/qrcode/mapping/?") && method.equals("GET")) {
                String value = ClubBackendServer.queryParameters(exchange).getOrDefault("value", "");
                JSONArray mappings = new JSONArray();
                synchronized (backend) {
                    if (qrCodeMappings.containsKey(value)) {
                        mappings.put(qrCodeMappings.get(value));
                    }
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("mappings", mappings));
            } else if (path.matches("/api/v0/qrcode/lfconnect/?") && method.equals("PUT")) {
                String qrText = new JSONObject(ClubBackendServer.readBody(exchange)).optString("qr_text", "");
                int userId = account.getInt("id");
                boolean linked;
                synchronized (backend) {
                    linked = lfConnections.containsKey(userId);
                    if (linked) {
                        lfConnections.get(userId).add(qrText);
                    }
                }
                if (linked) {
                    ClubBackendServer.send(exchange, 200, new JSONObject().put("result", "connected"));
                } else {
                    JSONObject error = new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                            .put("type", "not_linked").put("message", "Link your account to the gym machines first")))
                            .put("redirect_uri", "/lfconnect/link");
                    ClubBackendServer.send(exchange, 403, error);
                }
            } else {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path);
            }
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }
}
