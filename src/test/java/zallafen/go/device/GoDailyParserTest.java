/*
 * Feeds the Go band daily parser two fixed 16-byte packets and checks the day it builds: date,
 * steps, calories, distance as a float, and sleep minutes. A first packet of all zeros, which
 * carries no date, must make the parser return null instead of a day.
 */
package zallafen.go.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;

import zallafen.band.model.DailyActivity;

/** The Go band's two day packets become the day: date, steps, calories and distance in hundredths, sleep. */
public class GoDailyParserTest {

    @Test
    public void theDayPacketsBecomeTheDayAndAnEmptyDateNone() {
        byte[] first = {0x43, 0, 1, 0x24, 0x03, 0x15, 0x10, 0x27, 0, 0, 0, 0, 0x39, 0x30, 0, 0};
        byte[] second = {0x43, 0, 0, 0, 0, 0, (byte) 0xFA, 0, 0, (byte) 0xA4, 0x01, 0, 0, 0, 0, 0};
        // parse takes the day's packets as an array, first packet first, and its result is cast to
        // DailyActivity.
        DailyActivity day = (DailyActivity) new ZallaFenGoDailyParser().parse(new byte[][]{first, second});
        assertEquals(2024, day.date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, day.date.get(Calendar.MONTH));
        assertEquals(15, day.date.get(Calendar.DAY_OF_MONTH));
        assertEquals(10000, day.steps);
        assertEquals(123, day.kcal);
        // The float distance is compared with a small tolerance.
        assertEquals(2.5f, day.distance, 0.001f);
        assertEquals(420, day.sleepMinutes);

        // An all-zero first packet paired with the same valid second packet isolates the missing
        // date as the reason for null.
        byte[] empty = new byte[16];
        assertNull(new ZallaFenGoDailyParser().parse(new byte[][]{empty, second}));
    }
}
