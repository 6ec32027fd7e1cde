// Reading the band's numbers and dates out of its packets.
package app.core.device.hardware.watch.protocol.band.sync.data.parser;

import java.util.Calendar;

import app.units.Timestamp;

/**
 * Numbers are little-endian and unsigned; dates are three BCD bytes (year since 2000, month, day).
 */
final class BandBytes {

    private BandBytes() {
    }

    static int readInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    static int decodeBcd(byte value) {
        return ((value & 0xF0) >> 4) * 10 + (value & 0x0F);
    }

    /** The day at the offset, or null for an empty date (all zero). */
    static Timestamp readDate(byte[] data, int offset) {
        int year = decodeBcd(data[offset]);
        int month = decodeBcd(data[offset + 1]);
        int day = decodeBcd(data[offset + 2]);
        if (month == 0 || day == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2000 + year, month - 1, day);
        return Timestamp.Companion.fromMillis(calendar.getTimeInMillis());
    }
}
