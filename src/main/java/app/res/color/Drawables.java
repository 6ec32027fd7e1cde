// Drawable resource ids under the names the code uses; each one is R.drawable's.
package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

public final class Drawables {
    public static final int ic_clear_white_24dp = R.drawable.ic_clear_white_24dp;
    public static final int ic_search_24dp = R.drawable.ic_search_24dp;
    public static final int empty_indicator = R.drawable.empty_indicator;
    public static final int filled_indicator = R.drawable.filled_indicator;

    private Drawables() {
    }
}
