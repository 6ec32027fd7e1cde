package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * String resource ids of the all-time time frame under the names the code uses; each one is R.string's.
 */
public final class StringLabels {
    public static final int all = R.string.all;
    public static final int since_the_beginning = R.string.since_the_beginning;

    private StringLabels() {
    }
}
