package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Font resource ids under the names the code uses; each one is R.font's.
 */
public final class FontRes {
    public static final int sf_ui_text_regular = R.font.sf_ui_text_regular;

    private FontRes() {
    }
}
