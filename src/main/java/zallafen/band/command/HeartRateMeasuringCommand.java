package zallafen.band.command;

import app.device.sync.Packet;

/** Starts or stops the band's heart-rate measuring (command 25); the band then reports each heart rate as a packet 44. */
public final class HeartRateMeasuringCommand {

    public static final byte TYPE = 25;

    public final Packet packet;

    public HeartRateMeasuringCommand(boolean start) {
        packet = new Packet(new byte[]{TYPE, (byte) (start ? 1 : 0)});
    }
}
