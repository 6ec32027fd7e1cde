/*
 * Turns two raw daily-activity response packets into one DailyActivity, or null when the date is
 * empty. The first packet gives version, date, steps and calories, and the second gives distance
 * and sleep minutes. The array needs at least two entries, and each packet must be long enough for
 * the offsets read.
 */
package zallafen.go.device;

import androidx.annotation.Nullable;

import zallafen.band.model.DailyActivity;
import zallafen.band.model.DailyActivityBuilder;
import zallafen.band.parser.PacketParser;
import zallafen.band.parser.ParserUtils;

public class ZallaFenGoDailyParser extends PacketParser {

  @Nullable
  @Override
  public Object parse(byte[][] rawParsedBytes) {
    byte[] dailyActivityPacket0 = rawParsedBytes[0];
    byte[] dailyActivityPacket1 = rawParsedBytes[1];
    DailyActivity dailyActivity = null;
    int ignoredByte = 1; // Offsets are shifted by one leading byte of the response.
    byte version = dailyActivityPacket0[ignoredByte + 1];
    // A decoded year byte of 0 gives 2000 and a decoded month byte of 0 gives -1, the empty-date
    // case rejected below; months come out zero-based.
    int year = 2000 + ParserUtils.decodeByte(dailyActivityPacket0[ignoredByte + 2]);
    int month = ParserUtils.decodeByte(dailyActivityPacket0[ignoredByte + 3]) - 1;
    int day = ParserUtils.decodeByte(dailyActivityPacket0[ignoredByte + 4]);
    int steps = readInt(dailyActivityPacket0, ignoredByte + 5);
    // Dividing by 100 and rounding turns a raw 12345 into 123.
    int totalKcal = Math.round(readInt(dailyActivityPacket0, ignoredByte + 11) / 100.0F);
    float totalDistance = readInt(dailyActivityPacket1, ignoredByte + 5) / 100.0F;
    int sleepTimeMinutes = readShort(dailyActivityPacket1, ignoredByte + 8);
    // Entries with an empty date are skipped
    boolean invalidDate = (year == 2000 && month == -1 && day == 0)
                          || (year == 0 && month == 0 && day == 0);
    if (invalidDate) {
      dailyActivity = null;
    } else {
      DailyActivityBuilder builder = new DailyActivityBuilder();
      builder.version = version;
      builder.year = year;
      builder.month = month;
      builder.day = day;
      builder.steps = steps;
      builder.kcal = totalKcal;
      builder.distance = totalDistance;
      builder.sleepMinutes = sleepTimeMinutes;
      dailyActivity = new DailyActivity(builder);
    }
    return dailyActivity;
  }
}
