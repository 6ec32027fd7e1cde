package app.common.res.values;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Text style resource ids under the names the code uses; each one is R.style's.
 */
public final class StyleRes {
    public static final int TextBody2 = R.style.TextBody2;
    public static final int TextBody2_SemiBold = R.style.TextBody2_SemiBold;

    private StyleRes() {
    }
}
