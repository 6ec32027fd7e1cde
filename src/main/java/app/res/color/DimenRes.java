/*
 * Re-exports seven dimension ids from R.dimen as constants. Each holds the id, not a size, so
 * callers still resolve it through Resources, for example with getDimensionPixelSize, to get
 * pixels.
 */
package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Dimension resource ids under the names the code uses; each one is R.dimen's.
 */
public final class DimenRes {
    public static final int keyline1 = R.dimen.keyline1;
    public static final int list_item_height_activity_thumb = R.dimen.list_item_height_activity_thumb;
    public static final int empty_state_stroke_width = R.dimen.empty_state_stroke_width;
    public static final int items_corner_radius = R.dimen.items_corner_radius;
    public static final int content_spacing = R.dimen.content_spacing;
    public static final int base_card_action_card_tanslation_y = R.dimen.base_card_action_card_tanslation_y;
    public static final int rounded_button_corner_radius = R.dimen.rounded_button_corner_radius;

    /**
     * No instances: the class exists only for its constants.
     */
    private DimenRes() {
    }
}
