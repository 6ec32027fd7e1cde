package app.resources.android.values;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Styleable attribute sets under the names the code uses; each one is R.styleable's.
 */
public final class Styleables {
    public static final int[] SettingsItemView = R.styleable.SettingsItemView;

    private Styleables() {
    }
}
