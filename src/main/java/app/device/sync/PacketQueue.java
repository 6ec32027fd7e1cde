/*
 * Outgoing packets, head first, plus a flag set while the head awaits a device reply.
 */
package app.device.sync;

import java.util.ArrayList;
import java.util.List;

public class PacketQueue {
  public boolean sending;
  public List<Packet> packets = new ArrayList<>();
}
