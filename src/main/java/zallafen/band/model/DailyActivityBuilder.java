// Collects the parts of a band's day before the day is built.
package zallafen.band.model;

public class DailyActivityBuilder {
    public byte version;
    public int year;
    /** Zero-based, as Calendar counts months. */
    public int month;
    public int day;
    public int steps;
    public int kcal;
    /** Kilometres. */
    public float distance;
    public int sleepMinutes;
}
