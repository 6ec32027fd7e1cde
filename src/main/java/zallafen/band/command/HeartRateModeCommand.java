package zallafen.band.command;

import app.device.sync.Packet;

/** Switches the band's real-time heart-rate mode on or off (command 44); the band answers 44 with 0 when done. */
public final class HeartRateModeCommand {

    public static final byte TYPE = 44;

    public final Packet packet;

    public HeartRateModeCommand(boolean on) {
        packet = new Packet(new byte[]{TYPE, (byte) (on ? 1 : 0)});
    }
}
