// Hands out the current time, so classes that stamp events or requests can be given a clock.
package app.units;

public class TimeProvider {

    public Timestamp now() {
        return Timestamp.now();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
