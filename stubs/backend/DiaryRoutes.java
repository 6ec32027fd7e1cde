// The diary area's routes of the club backend stand-in: booking a club's schedule event, the member's booked events, a club's details.
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /api/v1/club/{club}/events/{event}/join books the event for the member (answered with the
 * event); DELETE on the same path cancels the member's booking (refused with 409 once the event is
 * not cancelable or its cancel_until has passed, unless late=1 asks for a late cancellation, which
 * is kept as such); GET /api/v1/user/events lists the events the member booked as club events
 * ({"results": [...]}, start and end in seconds); GET /api/v1/club/{club}/info answers the club's
 * details ({"result": [club]}).
 */
public final class DiaryRoutes {

    private static final Pattern JOIN_PATH = Pattern.compile("/api/v1/club/(\\d+)/events/([^/]+)/join");
    private static final Pattern INFO_PATH = Pattern.compile("/api/v1/club/(\\d+)/info");

    private final ClubBackendServer backend;

    /** The booked events of each member (by user id): club id and event id. */
    private final Map<Integer, Set<List<String>>> bookings = new LinkedHashMap<>();

    /** The late cancellations of each member (by user id): club id and event id. */
    private final Map<Integer, List<List<String>>> lateCancellations = new LinkedHashMap<>();

    /** The routes of each running server, for the tests' setup. */
    private static final Map<ClubBackendServer, DiaryRoutes> ROUTES = new java.util.WeakHashMap<>();

    public DiaryRoutes(ClubBackendServer backend) {
        this.backend = backend;
        synchronized (DiaryRoutes.class) {
            ROUTES.put(backend, this);
        }
        backend.v1ClubPaths.add(this::handleClubPath);
        backend.eventViews.add(this::showBooking);
        backend.server.createContext("/api/v1/user/events", this::handleBookedEvents);
    }

    /** Test access: the routes of this stand-in. */
    public static synchronized DiaryRoutes of(ClubBackendServer backend) {
        return ROUTES.get(backend);
    }

    /**
     * Test setup: an event of the club's schedule that members can book (with enough credits, and
     * cancelable), starting at startSeconds and lasting durationMinutes; its event_id comes back.
     */
    public String addBookableEvent(long clubId, long scheduleId, String name, long startSeconds, int durationMinutes)
            throws JSONException {
        String eventId = backend.addScheduleEvent(clubId, scheduleId, name, startSeconds, durationMinutes);
        JSONObject event = findEvent(clubId, eventId);
        synchronized (backend) {
            event.put("bookable", true).put("enough_credits", 1).put("cancelable", true);
        }
        return eventId;
    }

    /** An event booked by the asking member shows as booked to them. */
    private synchronized void showBooking(JSONObject account, JSONObject event) throws JSONException {
        for (List<String> booking : bookings.getOrDefault(account.optInt("id"), new LinkedHashSet<>())) {
            if (booking.get(0).equals(String.valueOf(event.optLong("club_id"))) && booking.get(1).equals(event.optString("event_id"))) {
                event.put("booked", 1);
            }
        }
    }

    /** Test setup: the member of this e-mail address booked the club's event. */
    public synchronized void addBooking(String email, long clubId, String eventId) {
        List<String> booking = new ArrayList<>();
        booking.add(String.valueOf(clubId));
        booking.add(eventId);
        bookings.computeIfAbsent(backend.findAccount(email).optInt("id"), key -> new LinkedHashSet<>()).add(booking);
    }

    /** Test setup: the event can be cancelled until this moment (seconds), or not at all (null). */
    public void setCancelableUntil(long clubId, String eventId, Long cancelUntilSeconds) throws JSONException {
        JSONObject event = findEvent(clubId, eventId);
        synchronized (backend) {
            event.put("cancelable", cancelUntilSeconds != null).put("cancel_until", cancelUntilSeconds == null ? 0 : cancelUntilSeconds);
        }
    }

    /** Test setup: the event is a class of this activity definition (booking it adds the activity). */
    public void setClassActivity(long clubId, String eventId, int actDefId) throws JSONException {
        JSONObject event = findEvent(clubId, eventId);
        synchronized (backend) {
            event.put("act_def_id", actDefId);
        }
    }

    /** The event ids the member of this e-mail address cancelled late. */
    public synchronized List<String> lateCancellations(String email) {
        List<String> found = new ArrayList<>();
        JSONObject account = backend.findAccount(email);
        for (List<String> booking : lateCancellations.getOrDefault(account == null ? -1 : account.optInt("id"), new ArrayList<>())) {
            found.add(booking.get(1));
        }
        return found;
    }

    /** The event ids the member of this e-mail address booked. */
    public List<String> bookedEvents(String email) {
        List<String> found = new ArrayList<>();
        JSONObject account = backend.findAccount(email);
        synchronized (this) {
            for (List<String> booking : bookings.getOrDefault(account == null ? -1 : account.optInt("id"), new LinkedHashSet<>())) {
                found.add(booking.get(1));
            }
        }
        return found;
    }

    private boolean handleClubPath(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Matcher join = JOIN_PATH.matcher(path);
        Matcher info = INFO_PATH.matcher(path);
        if (join.matches() && exchange.getRequestMethod().equals("POST")) {
            JSONObject account = backend.requestAccount(exchange);
            if (account == null) {
                ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
                return true;
            }
            ClubBackendServer.readBody(exchange);
            JSONObject event = findEvent(Long.parseLong(join.group(1)), join.group(2));
            if (event == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such event: " + join.group(2));
                return true;
            }
            synchronized (this) {
                List<String> booking = new ArrayList<>();
                booking.add(join.group(1));
                booking.add(join.group(2));
                bookings.computeIfAbsent(account.optInt("id"), key -> new LinkedHashSet<>()).add(booking);
            }
            if (event.optInt("act_def_id") > 0) {
                // the booked class stands in the member's activities, under its event, for the activity sync
                backend.storeNewActivity(account.optInt("id"), new JSONObject().put("act_id", event.optInt("act_def_id"))
                        .put("event_id", join.group(2)).put("timestamp", event.optLong("start")).put("done", 0));
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject(event.toString()).put("joined", 1)));
            return true;
        }
        if (join.matches() && exchange.getRequestMethod().equals("DELETE")) {
            JSONObject account = backend.requestAccount(exchange);
            if (account == null) {
                ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
                return true;
            }
            JSONObject event = findEvent(Long.parseLong(join.group(1)), join.group(2));
            List<String> booking = new ArrayList<>();
            booking.add(join.group(1));
            booking.add(join.group(2));
            boolean late = "1".equals(ClubBackendServer.queryParameters(exchange).get("late"));
            synchronized (this) {
                Set<List<String>> booked = bookings.getOrDefault(account.optInt("id"), new LinkedHashSet<>());
                if (event == null || !booked.contains(booking)) {
                    ClubBackendServer.sendError(exchange, 404, "not_found", "No booking of event " + join.group(2));
                    return true;
                }
                long cancelUntil;
                synchronized (backend) {
                    cancelUntil = event.optLong("cancel_until");
                    if (!late && (!event.optBoolean("cancelable")
                            || (cancelUntil > 0 && System.currentTimeMillis() / 1000 > cancelUntil))) {
                        ClubBackendServer.sendError(exchange, 409, "too_late_to_cancel", "This booking can only be cancelled late");
                        return true;
                    }
                }
                booked.remove(booking);
                backend.deleteEventActivities(account.optInt("id"), join.group(2));
                if (late) {
                    lateCancellations.computeIfAbsent(account.optInt("id"), key -> new ArrayList<>()).add(booking);
                }
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject(event.toString()).put("joined", 0)));
            return true;
        }
        if (info.matches() && exchange.getRequestMethod().equals("GET")) {
            if (backend.requestAccount(exchange) == null) {
                ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
                return true;
            }
            long clubId = Long.parseLong(info.group(1));
            String name;
            synchronized (backend) {
                name = backend.clubNames.get(clubId);
            }
            if (name == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No such club: " + clubId);
                return true;
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONArray().put(new JSONObject().put("id", clubId).put("name", name))));
            return true;
        }
        return false;
    }

    private void handleBookedEvents(HttpExchange exchange) throws IOException {
        JSONObject account = backend.requestAccount(exchange);
        if (account == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
            return;
        }
        if (!exchange.getRequestMethod().equals("GET")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod());
            return;
        }
        try {
            JSONArray results = new JSONArray();
            List<List<String>> booked;
            synchronized (this) {
                booked = new ArrayList<>(bookings.getOrDefault(account.optInt("id"), new LinkedHashSet<>()));
            }
            for (List<String> booking : booked) {
                JSONObject event = findEvent(Long.parseLong(booking.get(0)), booking.get(1));
                if (event != null) {
                    long start = event.getLong("start");
                    long length = event.optLong("duration") * 60;
                    results.put(new JSONObject().put("event_id", event.getString("event_id"))
                            .put("row_id", Long.parseLong(event.getString("event_id"))).put("start", start)
                            .put("end", start + length).put("offset_millis", 0).put("length_millis", length * 1000)
                            .put("all_day", 0).put("modified", System.currentTimeMillis()));
                }
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("results", results));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", "A stored event is broken");
        }
    }

    private JSONObject findEvent(long clubId, String eventId) {
        synchronized (backend) {
            for (JSONObject event : backend.events.getOrDefault(clubId, new ArrayList<>())) {
                if (event.optString("event_id").equals(eventId)) {
                    return event;
                }
            }
        }
        return null;
    }
}
