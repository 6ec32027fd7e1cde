// Turns the band's two answer packets for a day into that day's activity.
package app.core.device.hardware.watch.protocol.band.sync.data.parser;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.units.Timestamp;

/**
 * Packet 0: command, day index, date (3 BCD bytes), steps (4 bytes), kcal (2), active minutes (2).
 * Packet 1: command, day index, distance in hundredths of a km (4 bytes), morning sleep minutes (2),
 * evening sleep minutes (2).
 */
public class ActivityCalculator {

    /** The day's activity, or null when the band holds no date or nothing was done that day. */
    public ProgressActivity parse(byte[] first, byte[] second) {
        if (first.length < 13 || second.length < 10) {
            return null;
        }
        Timestamp date = BandBytes.readDate(first, 2);
        if (date == null) {
            return null;
        }
        int steps = BandBytes.readInt(first, 5, 4);
        int calories = BandBytes.readInt(first, 9, 2);
        int activeMinutes = BandBytes.readInt(first, 11, 2);
        float distance = BandBytes.readInt(second, 2, 4) / 100.0F;
        int morningSleep = BandBytes.readInt(second, 6, 2);
        int eveningSleep = BandBytes.readInt(second, 8, 2);
        if (steps == 0 && calories == 0 && activeMinutes == 0 && morningSleep == 0 && eveningSleep == 0) {
            return null;
        }
        return new ProgressActivity(date, steps, distance, calories, activeMinutes, morningSleep, eveningSleep);
    }
}
