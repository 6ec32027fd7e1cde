package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * String resource ids under the names the code uses; each one is R.string's.
 */
public final class StringRes {
    public static final int distance_unit_imperial = R.string.distance_unit_imperial;
    public static final int distance_unit_metric = R.string.distance_unit_metric;
    public static final int speed_unit_imperial = R.string.speed_unit_imperial;
    public static final int speed_unit_metric = R.string.speed_unit_metric;

    private StringRes() {
    }
    public static final int weight_unit_metric = R.string.weight_unit_metric;
    public static final int weight_unit_imperial = R.string.weight_unit_imperial;
    public static final int cm = R.string.cm;
    public static final int inch = R.string.inch;
}
