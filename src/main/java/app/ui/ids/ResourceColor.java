package app.ui.ids;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Colour resource ids (R.color) under the names the code reads them by; each field is the app's
 * own R value.
 */
public final class ResourceColor {

    public static final int transparent = R.color.transparent;
    public static final int navigation_transparency_light = R.color.navigation_transparency_light;
    public static final int secondary_grey = R.color.secondary_grey;
    public static final int history_bar = R.color.history_bar;
    public static final int history_bar_selected = R.color.history_bar_selected;
    public static final int history_row_selected = R.color.history_row_selected;
    public static final int fg_text_primary = R.color.fg_text_primary;

    private ResourceColor() {
    }
}
