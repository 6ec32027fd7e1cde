package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * String resource ids of the short duration units under the names the code uses; each one is R.string's.
 */
public final class StringLabel {
    public static final int duration_hours_veryshort = R.string.duration_hours_veryshort;
    public static final int duration_minutes_veryshort = R.string.duration_minutes_veryshort;
    public static final int duration_seconds_veryshort = R.string.duration_seconds_veryshort;

    private StringLabel() {
    }
}
