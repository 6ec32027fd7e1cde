/*
 * Server-free Robolectric tests of the schedule data layer. Canned bodies, wrapped in a 200
 * ApiResponse, go through the events and schedules parsers. An EventDetailRequestBody's path is
 * checked for its query parameters. ScheduleEvent objects built by the local factory are asked for
 * their booking status.
 */
package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.response.ApiResponse;
import app.platform.client.structure.domain.api.schedule.request.EventDetailRequestBody;
import app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser;
import app.platform.client.structure.domain.api.schedule.response.ScheduleApiResponseParser;
import app.units.Timestamp;
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

/**
 * The club schedule's data: the API's answers parse into the json models, the events request
 * names the club, schedule and day, and an event's booking state follows its flags.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDataTest {

    /**
     * Wraps a body in a 200 OK GET response so the parsers see a successful answer; only the body
     * changes from test to test.
     */
    private static ApiResponse ok(String body) {
        return new ApiResponse(200, "OK", body, "GET", "localhost");
    }

    @Test
    public void eventsAnswerParsesIntoJsonModels() {
        // One event that carries every field the asserts read; snake_case keys such as act_def_id
        // and max_attendees land in the camelCase model fields.
        String body = "{\"results\":[{\"event_id\":\"e1\",\"club_id\":7,\"act_def_id\":3,\"start\":1700000000,"
                + "\"duration\":45,\"name\":\"Spinning\",\"booked\":1,\"max_attendees\":20,\"available_spots\":5,"
                + "\"instructors\":[{\"id\":9,\"name\":\"Ann\"}],\"link\":{\"label\":\"10 EUR\",\"type\":\"members\"}}]}";
        List<ScheduleEventJsonModel> events = new EventApiResponseParser().parse(ok(body));
        assertEquals(1, events.size());
        ScheduleEventJsonModel event = events.get(0);
        assertEquals("e1", event.eventId);
        assertEquals(7L, event.clubId);
        assertEquals(3, event.actDefId);
        assertEquals(1700000000L, event.start);
        assertEquals(45, event.duration);
        assertEquals(1, event.booked);
        assertEquals(9L, event.instructors.get(0).id);
        assertEquals("members", event.link.type);
    }

    @Test
    public void schedulesAnswerParsesAndABrokenBodyGivesNoSchedules() {
        List<ScheduleJsonModel> schedules = new ScheduleApiResponseParser()
                .parse(ok("{\"results\":[{\"id\":4,\"name\":\"Main hall\",\"sort_order\":2,\"deleted\":0}]}"));
        assertEquals(1, schedules.size());
        assertEquals(4L, schedules.get(0).id);
        assertEquals("Main hall", schedules.get(0).name);
        assertEquals(2, schedules.get(0).sortOrder);
        // A body that is not JSON yields an empty list rather than an exception, so a broken
        // answer reads as no schedules.
        assertTrue(new ScheduleApiResponseParser().parse(ok("not json")).isEmpty());
    }

    @Test
    public void eventsRequestNamesClubScheduleAndDay() {
        Timestamp day = Timestamp.fromSeconds(1700000000L);
        // With the last argument null, the asserts below show that no event_id parameter is added,
        // so the path asks for the whole day of schedule 4 in club 7.
        String path = new EventDetailRequestBody(7L, day, 4L, null).getPath();
        assertTrue(path, path.startsWith("/api/v1/club/7/events?"));
        assertTrue(path, path.contains("schedule_id=4"));
        // The expected bounds come from the same startOfDay and endOfDay calls on the instant, so
        // the path is checked against that computation rather than fixed numbers.
        assertTrue(path, path.contains("timestamp_start=" + day.startOfDay().getSeconds()));
        assertTrue(path, path.contains("timestamp_end=" + day.endOfDay().getSeconds()));
        assertFalse(path, path.contains("event_id"));
    }

    @Test
    public void eventEndsAfterItsDurationAndItsBookingStateFollowsItsFlags() {
        Timestamp start = Timestamp.fromSeconds(1700000000L);
        ScheduleEvent booked = event(start, true, false, true);
        // The end is the start plus the 45-minute duration: 45 × 60,000 = 2,700,000 ms later.
        assertEquals(start.getMillis() + 45 * 60_000L, booked.end.getMillis());
        assertEquals(BookingStatus.BOOKED, booked.getBookingStatus(false));
        assertEquals(BookingStatus.FULL, event(start, false, true, true).getBookingStatus(false));
        assertEquals(BookingStatus.BOOKABLE, event(start, false, false, true).getBookingStatus(false));
        // The same free, bookable event gives BOOKABLE when false is passed and NOT_BOOKABLE when
        // true is passed, so the argument alone switches the result.
        assertEquals(BookingStatus.NOT_BOOKABLE, event(start, false, false, true).getBookingStatus(true));
        assertEquals(BookingStatus.NOT_ENOUGH_CREDITS, event(start, false, false, false).getBookingStatus(false));
    }

    /**
     * Builds an event with fixed values except three flags. full also drops the available spots
     * from 5 to 0 out of 20, and enoughCredits sets the credits flag. The zero timestamps and the
     * empty instructor list fill fields these checks do not read.
     */
    private static ScheduleEvent event(Timestamp start, boolean booked, boolean full, boolean enoughCredits) {
        Timestamp none = Timestamp.fromSeconds(0L);
        return new ScheduleEvent(null, "e1", 7L, start, 45, "Spinning", "", true, none, none, booked,
                false, false, full ? 0 : 5, full, 20, "Hall", true, enoughCredits, false, false, false, false,
                none, "Ann", true, 0, new ArrayList<Instructor>(), null, false);
    }
}
