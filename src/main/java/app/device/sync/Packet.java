/*
 * Wraps one device message's raw bytes; byte 0 is the command type and toString prints each byte
 * unsigned.
 */
package app.device.sync;

public class Packet {
  public byte[] data;

  public Packet(byte[] data) {
    this.data = data;
  }

  public byte getType() {
    return data[0];
  }

  @Override public String toString() {
    String result = "";
    for (byte b : data) {
      result += " " + (b & 0xFF);
    }
    return result;
  }
}
