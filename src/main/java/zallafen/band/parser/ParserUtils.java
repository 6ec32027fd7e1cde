// Decoding helpers for the band's packets.
package zallafen.band.parser;

public final class ParserUtils {

    private ParserUtils() {
    }

    /** A binary-coded decimal byte (0x24 is 24), as the band sends the parts of a date. */
    public static int decodeByte(byte value) {
        return ((value & 0xf0) >> 4) * 10 + (value & 0x0f);
    }
}
