// The coaching endpoints of the club backend stand-in: a new coach's registration; each coach's clients (members of a club coached by the coach), listed to the coach, added, invited or activated by the coach and unlinked by the coach, and the coaches' notes on their clients; the coach finder: the club's coaches' profiles, the coaches a member is connected with, and a member connecting with a coach (who then has the member as a client) or disconnecting.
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
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CoachRoutes {

    private static final Pattern CLUB_MEMBER_PATH = Pattern.compile("/api/v0/club/(\\d+)/member/(\\d+)");

    private static final Pattern MEMBER_COACH_PATH = Pattern.compile("/api/v0/club/(\\d+)/member/(\\d+)/coaches/(\\d+)");

    private final ClubBackendServer backend;

    /** The clients of each coach (by the coach's user id), each as the client API sends it. */
    private final Map<Integer, List<JSONObject>> clients = new LinkedHashMap<>();

    private long nextMemberId = 1000;

    /** The coaches' notes on members, each as the notes API sends it, in the order written. */
    private final List<JSONObject> notes = new ArrayList<>();

    private long nextNoteId = 1;

    private static final Pattern CLIENT_ACTIVATION_PATH = Pattern.compile("/api/v0/coach/client/(\\d+)/(invite|activate)");

    private static final Pattern CLIENT_PLAN_PATH = Pattern.compile("/api/v0/coach/client/(\\d+)/plan/instance");

    private static final Pattern CLUB_COACHES_PATH = Pattern.compile("/api/v0/club/(\\d+)/coaches(?:/(mine|(\\d+)/connect))?");

    /** The coaches' profiles of each club (by club id), each as the coach finder's API sends it. */
    private final Map<Long, List<JSONObject>> coachProfiles = new LinkedHashMap<>();

    private static final Map<ClubBackendServer, CoachRoutes> ROUTES = new WeakHashMap<>();

    public CoachRoutes(ClubBackendServer backend) {
        this.backend = backend;
        backend.server.createContext("/api/v0/coach/client", this::handleClients);
        backend.server.createContext("/api/v0/coach/registration", this::handleRegistration);
        backend.server.createContext("/api/v0/coach/profile", this::handleProfile);
        backend.clubPaths.add(this::handleClubMember);
        backend.clubPaths.add(this::handleMemberCoach);
        backend.clubPaths.add(this::handleClubCoaches);
        backend.server.createContext("/api/v0/coach/note", exchange -> {
            try {
                handleNotes(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        synchronized (ROUTES) {
            ROUTES.put(backend, this);
        }
    }

    /** The coach routes of a server. */
    public static CoachRoutes of(ClubBackendServer backend) {
        synchronized (ROUTES) {
            return ROUTES.get(backend);
        }
    }

    /**
     * Test setup: the account of memberEmail (made when missing) becomes a client of the coach of
     * coachEmail in the club, under a new member id, which comes back.
     */
    public synchronized long addClient(String coachEmail, long clubId, String memberEmail, String firstname, String lastname)
            throws JSONException {
        JSONObject member = backend.findAccount(memberEmail);
        int userId = member != null ? member.optInt("id")
                : backend.addAccount(memberEmail, "secret", firstname + " " + lastname);
        long memberId = nextMemberId++;
        JSONObject client = new JSONObject().put("member_id", memberId).put("user_id", userId).put("club_id", clubId)
                .put("firstname", firstname).put("lastname", lastname).put("email", memberEmail)
                .put("gender", "f").put("language", "en").put("account_verified", true)
                .put("user_activation_pending", false);
        clients.computeIfAbsent(backend.findAccount(coachEmail).optInt("id"), key -> new ArrayList<>()).add(client);
        return memberId;
    }

    /** The e-mail addresses of the coach's clients as stored now. */
    public synchronized List<String> clientEmails(String coachEmail) {
        List<String> emails = new ArrayList<>();
        for (JSONObject client : clients.getOrDefault(backend.findAccount(coachEmail).optInt("id"), new ArrayList<>())) {
            emails.add(client.optString("email"));
        }
        return emails;
    }

    /** GET /api/v0/coach/client: {"result": [client, ...]}, the requesting coach's clients. */
    private void handleClients(HttpExchange exchange) throws IOException {
        Matcher plan = CLIENT_PLAN_PATH.matcher(exchange.getRequestURI().getPath());
        if (plan.matches() && exchange.getRequestMethod().equals("GET")) {
            handleClientPlanInstances(exchange, Long.parseLong(plan.group(1)));
            return;
        }
        Matcher activation = CLIENT_ACTIVATION_PATH.matcher(exchange.getRequestURI().getPath());
        if (activation.matches() && exchange.getRequestMethod().equals("POST")) {
            handleClientActivation(exchange, Long.parseLong(activation.group(1)), activation.group(2));
            return;
        }
        if (exchange.getRequestURI().getPath().equals("/api/v0/coach/client") && exchange.getRequestMethod().equals("POST")) {
            handleNewClient(exchange);
            return;
        }
        if (!exchange.getRequestURI().getPath().equals("/api/v0/coach/client") || !exchange.getRequestMethod().equals("GET")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        try {
            JSONArray result;
            synchronized (this) {
                result = new JSONArray(clients.getOrDefault(account.optInt("id"), new ArrayList<>()));
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", result));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * PUT /api/v0/club/{club}/member/{member} with {"coach_member_id": null}: the member of the
     * club is no longer coached by the requesting coach (404 when it is not the coach's client).
     */
    private boolean handleClubMember(HttpExchange exchange) throws IOException, JSONException {
        Matcher path = CLUB_MEMBER_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals("PUT")) {
            return false;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return true;
        }
        JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
        long clubId = Long.parseLong(path.group(1));
        long memberId = Long.parseLong(path.group(2));
        JSONObject unlinked = null;
        synchronized (this) {
            List<JSONObject> own = clients.getOrDefault(account.optInt("id"), new ArrayList<>());
            for (JSONObject client : own) {
                if (client.optLong("club_id") == clubId && client.optLong("member_id") == memberId) {
                    unlinked = client;
                }
            }
            if (unlinked != null && body.has("coach_member_id") && body.isNull("coach_member_id")) {
                own.remove(unlinked);
            }
        }
        if (unlinked == null) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such client: " + memberId);
        } else {
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", unlinked));
        }
        return true;
    }

    /**
     * POST /api/v0/coach/client with the client's fields: the requesting coach has a new client
     * under a new member id, whose account is not activated yet; answers {"result": client} (400
     * without a first and last name).
     */
    private void handleNewClient(HttpExchange exchange) throws IOException {
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        try {
            JSONObject client = new JSONObject(ClubBackendServer.readBody(exchange));
            if (client.optString("firstname").isEmpty() || client.optString("lastname").isEmpty()) {
                ClubBackendServer.sendError(exchange, 400, "invalid_input", "A client needs a first and a last name");
                return;
            }
            synchronized (this) {
                client.put("member_id", nextMemberId++).put("user_activation_pending", true).put("account_verified", false);
                clients.computeIfAbsent(account.optInt("id"), key -> new ArrayList<>()).add(client);
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject(client.toString())));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Test setup: the client of this member id has not activated the account yet. */
    public synchronized void markNotActivated(long memberId) throws JSONException {
        for (List<JSONObject> own : clients.values()) {
            for (JSONObject client : own) {
                if (client.optLong("member_id") == memberId) {
                    client.put("user_activation_pending", true).put("account_verified", false);
                }
            }
        }
    }

    /** The coaches' registrations (details and survey answers) by user id. */
    private final Map<Integer, JSONObject> registrations = new LinkedHashMap<>();

    /**
     * POST /api/v0/coach/registration: the requesting account registers as a coach with its
     * details and survey answers (400 without a first name, last name or business name); the coach
     * joins the coaches of the account's primary club, the business name as job title. Answers
     * {"result": coach profile}.
     */
    private void handleRegistration(HttpExchange exchange) throws IOException {
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            ClubBackendServer.sendError(exchange, 405, "method_not_allowed", "Only POST");
            return;
        }
        try {
            JSONObject registration = new JSONObject(ClubBackendServer.readBody(exchange));
            if (registration.optString("firstname").isEmpty() || registration.optString("lastname").isEmpty()
                    || registration.optString("business_name").isEmpty()) {
                ClubBackendServer.sendError(exchange, 400, "invalid_input", "A coach needs a name and a business name");
                return;
            }
            JSONObject profile;
            synchronized (this) {
                registrations.put(account.optInt("id"), registration);
                profile = new JSONObject().put("user_id", account.optInt("id")).put("member_id", nextMemberId++)
                        .put("firstname", registration.optString("firstname")).put("lastname", registration.optString("lastname"))
                        .put("job_title", registration.optString("business_name")).put("gender", registration.optString("gender"))
                        .put("bio", "").put("email", account.optString("email")).put("skills", new JSONArray())
                        .put("products", new JSONArray());
                coachProfiles.computeIfAbsent(account.optLong("primary_club", 1L), key -> new ArrayList<>()).add(profile);
            }
            // The coach belongs to the club the profile is filed under: the account and its clubs answer it.
            synchronized (backend) {
                long club = account.optLong("primary_club", 1L);
                account.put("primary_club", club);
                List<Integer> members = backend.clubMembers.computeIfAbsent(club, key -> new ArrayList<>());
                if (!members.contains(account.optInt("id"))) {
                    members.add(account.optInt("id"));
                }
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject(profile.toString())));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * PUT /api/v0/coach/profile: the requesting coach's profile takes the job title, bio, contact,
     * picture, skills and products sent, in every club that lists the coach (404 where none does).
     * Answers {"result": coach profile}.
     */
    private void handleProfile(HttpExchange exchange) throws IOException {
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        if (!"PUT".equals(exchange.getRequestMethod())) {
            ClubBackendServer.sendError(exchange, 405, "method_not_allowed", "Only PUT");
            return;
        }
        try {
            JSONObject sent = new JSONObject(ClubBackendServer.readBody(exchange));
            JSONObject updated = null;
            synchronized (this) {
                for (List<JSONObject> coaches : coachProfiles.values()) {
                    for (JSONObject profile : coaches) {
                        if (profile.optInt("user_id") == account.optInt("id")) {
                            for (String field : new String[]{"job_title", "bio", "phone", "email", "link", "thumb_id", "skills", "products"}) {
                                profile.put(field, sent.opt(field));
                            }
                            updated = profile;
                        }
                    }
                }
            }
            if (updated == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No coach profile");
                return;
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject(updated.toString())));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The coach's profile as the coach finder lists it in the club, or null. */
    public synchronized JSONObject coachProfile(long clubId, String email) {
        JSONObject account = backend.findAccount(email);
        for (JSONObject profile : coachProfiles.getOrDefault(clubId, new ArrayList<>())) {
            if (account != null && profile.optInt("user_id") == account.optInt("id")) {
                return profile;
            }
        }
        return null;
    }

    /** The registration the account of this address sent, or null. */
    public synchronized JSONObject registration(String email) {
        JSONObject account = backend.findAccount(email);
        return account == null ? null : registrations.get(account.optInt("id"));
    }

    /** The client of this member id as stored now, or null. */
    public synchronized JSONObject client(long memberId) {
        for (List<JSONObject> own : clients.values()) {
            for (JSONObject client : own) {
                if (client.optLong("member_id") == memberId) {
                    return client;
                }
            }
        }
        return null;
    }

    /**
     * POST /api/v0/coach/client/{member}/invite: the invitation e-mail goes to the requesting
     * coach's client (last_invite_sent is now, in seconds); .../activate: the client's account is
     * activated (user_activation_pending false). Both answer {"result": client}; 404 when the member
     * is not the coach's client.
     */
    private void handleClientActivation(HttpExchange exchange, long memberId, String action) throws IOException {
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        try {
            JSONObject found = null;
            synchronized (this) {
                for (JSONObject client : clients.getOrDefault(account.optInt("id"), new ArrayList<>())) {
                    if (client.optLong("member_id") == memberId) {
                        found = client;
                    }
                }
                if (found != null && action.equals("invite")) {
                    found.put("last_invite_sent", System.currentTimeMillis() / 1000L);
                } else if (found != null) {
                    found.put("user_activation_pending", false).put("account_verified", true);
                }
            }
            if (found == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such client: " + memberId);
            } else {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject(found.toString())));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The texts of the notes on the member that are not deleted, in the order written. */
    public synchronized List<String> noteTexts(long memberId) {
        List<String> texts = new ArrayList<>();
        for (JSONObject note : notes) {
            if (note.optLong("member_id") == memberId && !note.optBoolean("deleted")) {
                texts.add(note.optString("note_text"));
            }
        }
        return texts;
    }

    /** Whether the member is a client of the coach of this user id. */
    private boolean isClient(int coachId, long memberId) {
        for (JSONObject client : clients.getOrDefault(coachId, new ArrayList<>())) {
            if (client.optLong("member_id") == memberId) {
                return true;
            }
        }
        return false;
    }

    private JSONObject findNote(long noteId) {
        for (JSONObject note : notes) {
            if (note.optLong("note_id") == noteId) {
                return note;
            }
        }
        return null;
    }

    /**
     * /api/v0/coach/note: GET ?member_id={m} lists the notes on a client of the requesting coach;
     * POST {member_id, note_text, note_type} writes one (answers its note_id); PUT /{note_id}
     * changes the text and type of the coach's own note, DELETE /{note_id} deletes it.
     */
    private void handleNotes(HttpExchange exchange) throws IOException, JSONException {
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        int coachId = account.optInt("id");
        String rest = exchange.getRequestURI().getPath().substring("/api/v0/coach/note".length());
        String method = exchange.getRequestMethod();
        synchronized (this) {
            if (rest.isEmpty() && method.equals("GET")) {
                String memberId = ClubBackendServer.queryParameters(exchange).get("member_id");
                if (memberId == null || !isClient(coachId, Long.parseLong(memberId))) {
                    ClubBackendServer.sendError(exchange, 404, "not_found", "No such client: " + memberId);
                    return;
                }
                JSONArray result = new JSONArray();
                for (JSONObject note : notes) {
                    if (note.optLong("member_id") == Long.parseLong(memberId)) {
                        result.put(note);
                    }
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", result));
            } else if (rest.isEmpty() && method.equals("POST")) {
                JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
                long memberId = body.optLong("member_id");
                if (!isClient(coachId, memberId)) {
                    ClubBackendServer.sendError(exchange, 404, "not_found", "No such client: " + memberId);
                    return;
                }
                JSONObject note = new JSONObject().put("note_id", nextNoteId++).put("member_id", memberId)
                        .put("timestamp", System.currentTimeMillis() / 1000).put("note_text", body.optString("note_text"))
                        .put("note_type", body.optString("note_type", "general"))
                        .put("from_user_avatar", account.optString("avatar", ""))
                        .put("from_user_name", ClubBackendServer.displayName(account)).put("from_user_id", coachId)
                        .put("deleted", false);
                notes.add(note);
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject().put("note_id", note.getLong("note_id"))));
            } else if (rest.matches("/\\d+") && (method.equals("PUT") || method.equals("DELETE"))) {
                JSONObject note = findNote(Long.parseLong(rest.substring(1)));
                if (note == null || note.optInt("from_user_id") != coachId) {
                    ClubBackendServer.sendError(exchange, 404, "not_found", "No such note: " + rest.substring(1));
                    return;
                }
                if (method.equals("PUT")) {
                    JSONObject body = new JSONObject(ClubBackendServer.readBody(exchange));
                    note.put("note_text", body.optString("note_text", note.optString("note_text")))
                            .put("note_type", body.optString("note_type", note.optString("note_type")));
                } else {
                    note.put("deleted", true);
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", note));
            } else {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestURI().getPath());
            }
        }
    }

    /**
     * DELETE /api/v0/club/{club}/member/{member}/coaches/{coach member}: the member of the club is
     * no longer coached by the requesting coach (404 when it is not the coach's client).
     */
    private boolean handleMemberCoach(HttpExchange exchange) throws IOException, JSONException {
        Matcher path = MEMBER_COACH_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals("DELETE")) {
            return false;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return true;
        }
        long clubId = Long.parseLong(path.group(1));
        long memberId = Long.parseLong(path.group(2));
        JSONObject unlinked = null;
        synchronized (this) {
            List<JSONObject> own = clients.getOrDefault(account.optInt("id"), new ArrayList<>());
            for (JSONObject client : own) {
                if (client.optLong("club_id") == clubId && client.optLong("member_id") == memberId) {
                    unlinked = client;
                }
            }
            own.remove(unlinked);
        }
        if (unlinked == null) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such client: " + memberId);
        } else {
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", unlinked));
        }
        return true;
    }

    /**
     * Test setup: the account of coachEmail (made when missing) coaches in the club under a new
     * member id, which comes back, with the profile the coach finder shows: job title, bio, skills
     * and products (each "name:price").
     */
    public synchronized long addCoach(String coachEmail, long clubId, String firstname, String lastname, String jobTitle,
                                      String bio, List<String> skills, List<String> products) throws JSONException {
        JSONObject account = backend.findAccount(coachEmail);
        int userId = account != null ? account.optInt("id") : backend.addAccount(coachEmail, "secret", firstname + " " + lastname);
        long memberId = nextMemberId++;
        JSONArray productArray = new JSONArray();
        for (String product : products) {
            String[] nameAndPrice = product.split(":");
            productArray.put(new JSONObject().put("name", nameAndPrice[0]).put("price", nameAndPrice[1]).put("currency_sign", "€"));
        }
        coachProfiles.computeIfAbsent(clubId, key -> new ArrayList<>()).add(new JSONObject()
                .put("user_id", userId).put("member_id", memberId).put("firstname", firstname).put("lastname", lastname)
                .put("job_title", jobTitle).put("gender", "f").put("bio", bio).put("email", coachEmail)
                .put("skills", new JSONArray(skills)).put("products", productArray));
        return memberId;
    }

    /**
     * The coach finder: GET /api/v0/club/{club}/coaches lists the club's coaches' profiles; GET
     * .../coaches/mine the member ids of the coaches the requesting member is connected with there;
     * PUT .../coaches/{coach member}/connect makes the member a client of that coach and DELETE
     * ends it (404 for a coach the club doesn't have).
     */
    private boolean handleClubCoaches(HttpExchange exchange) throws IOException, JSONException {
        Matcher path = CLUB_COACHES_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) {
            return false;
        }
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return true;
        }
        long clubId = Long.parseLong(path.group(1));
        String method = exchange.getRequestMethod();
        int userId = account.optInt("id");
        synchronized (this) {
            List<JSONObject> coaches = coachProfiles.getOrDefault(clubId, new ArrayList<>());
            if (path.group(2) == null && method.equals("GET")) {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONArray(coaches)));
                return true;
            }
            if ("mine".equals(path.group(2)) && method.equals("GET")) {
                JSONArray mine = new JSONArray();
                for (JSONObject coach : coaches) {
                    if (clientOf(coach.optInt("user_id"), clubId, userId) != null) {
                        mine.put(coach.optLong("member_id"));
                    }
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", mine));
                return true;
            }
            JSONObject coach = null;
            for (JSONObject candidate : coaches) {
                if (path.group(3) != null && candidate.optLong("member_id") == Long.parseLong(path.group(3))) {
                    coach = candidate;
                }
            }
            if (coach == null || !(method.equals("PUT") || method.equals("DELETE"))) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such coach: " + exchange.getRequestURI().getPath());
                return true;
            }
            List<JSONObject> coachClients = clients.computeIfAbsent(coach.optInt("user_id"), key -> new ArrayList<>());
            JSONObject client = clientOf(coach.optInt("user_id"), clubId, userId);
            if (method.equals("PUT") && client == null) {
                String name = ClubBackendServer.displayName(account);
                int space = name.indexOf(' ');
                coachClients.add(new JSONObject().put("member_id", nextMemberId++).put("user_id", userId).put("club_id", clubId)
                        .put("firstname", space < 0 ? name : name.substring(0, space))
                        .put("lastname", space < 0 ? "" : name.substring(space + 1)).put("email", account.optString("email"))
                        .put("gender", "f").put("language", "en").put("account_verified", true)
                        .put("user_activation_pending", false));
            } else if (method.equals("DELETE") && client != null) {
                coachClients.remove(client);
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", coach));
        }
        return true;
    }

    /** The client entry of the member of this user id with the coach of coachId in the club, or null. */
    private JSONObject clientOf(int coachId, long clubId, int userId) {
        for (JSONObject client : clients.getOrDefault(coachId, new ArrayList<>())) {
            if (client.optLong("club_id") == clubId && client.optInt("user_id") == userId) {
                return client;
            }
        }
        return null;
    }

    /**
     * GET /api/v0/coach/client/{member}/plan/instance: {"result": [plan instance, ...]}, the plan
     * instances of a client of the requesting coach (all of them; sync_from is not applied), 404
     * for a member who is not the coach's client.
     */
    private void handleClientPlanInstances(HttpExchange exchange, long memberId) throws IOException {
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        try {
            JSONObject client = null;
            synchronized (this) {
                for (JSONObject candidate : clients.getOrDefault(account.optInt("id"), new ArrayList<>())) {
                    if (candidate.optLong("member_id") == memberId) {
                        client = candidate;
                    }
                }
            }
            if (client == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such client: " + memberId);
                return;
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result",
                    new JSONArray(WorkoutsRoutes.of(backend).findPlanInstances(client.optInt("user_id")))));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
