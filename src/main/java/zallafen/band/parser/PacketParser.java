// Turns the answer packets of a band's command into the model they carry.
package zallafen.band.parser;

/**
 * Values in the packets are little-endian, as the band sends them; a count takes three bytes (the
 * day packet's distance is followed directly by the sleep minutes).
 */
public abstract class PacketParser {

    /** The model the packets carry, or null when they carry none. */
    public abstract Object parse(byte[][] rawParsedBytes);

    /** The three bytes at the offset as a little-endian count. */
    public int readInt(byte[] data, int offset) {
        return (data[offset] & 0xff)
                | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16;
    }

    /** The two bytes at the offset as a little-endian unsigned short. */
    public int readShort(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8;
    }
}
