// Builds a day's quarter-hour activity from the band's 96 answer packets.
package app.core.device.hardware.watch.protocol.band.sync.data.parser;

import java.util.List;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import app.device.sync.Packet;
import app.units.Timestamp;

/**
 * Each packet is one quarter hour: command, 0xf0, date (3 BCD bytes), quarter index (0-95), steps
 * (2 bytes), sleep flag (non-zero when asleep).
 */
public class ActivityBuilder {

    /** @throws IllegalArgumentException when a packet is short, of another day or its quarter is out of range */
    public ProgressDetailedActivity build(List<Packet> packets) {
        int quarters = ProgressDetailedActivity.QUARTERS_PER_DAY;
        if (packets.size() < quarters) {
            throw new IllegalArgumentException("Expected " + quarters + " packets, got " + packets.size());
        }
        Timestamp date = null;
        int[] steps = new int[quarters];
        boolean[] asleep = new boolean[quarters];
        for (Packet packet : packets) {
            byte[] data = packet.data;
            if (data.length < 9) {
                throw new IllegalArgumentException("Short packet:" + packet);
            }
            Timestamp packetDate = BandBytes.readDate(data, 2);
            if (packetDate == null || (date != null && !date.isSameDay(packetDate))) {
                throw new IllegalArgumentException("Packet of another day:" + packet);
            }
            date = packetDate;
            int quarter = data[5] & 0xFF;
            if (quarter >= quarters) {
                throw new IllegalArgumentException("Quarter out of range:" + packet);
            }
            steps[quarter] = BandBytes.readInt(data, 6, 2);
            asleep[quarter] = data[8] != 0;
        }
        return new ProgressDetailedActivity(date, steps, asleep);
    }
}
