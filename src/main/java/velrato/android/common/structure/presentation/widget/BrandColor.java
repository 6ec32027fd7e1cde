package velrato.android.common.structure.presentation.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import app.res.color.ColorRes;
import app.settings.App;

/**
 * The brand colour that the brand-aware views are drawn in: the primary club's accent colour when
 * one is stored in the settings, otherwise the app's accent colour.
 */
public final class BrandColor {

    private BrandColor() {
    }

    /** The brand colour; the club's accent colour is stored as RGB and shown fully opaque. */
    public static int get(Context context) {
        int clubAccentColor = App.settings != null ? App.settings.getInt("primary_club.accent_color", -1) : -1;
        if (clubAccentColor != -1) {
            return Color.parseColor(String.format("#%06X", clubAccentColor & 0xffffff));
        }
        return context.getResources().getColor(ColorRes.accent);
    }

    /** The brand colour as a tint list. */
    public static ColorStateList tint(Context context) {
        return ColorStateList.valueOf(get(context));
    }

    /**
     * A tint list for checkable views: the brand colour when checked, the given colour otherwise.
     */
    public static ColorStateList checkedTint(Context context, int uncheckedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{get(context), uncheckedColor});
    }
}
