package app.ui.ids;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Drawable resource ids (R.drawable) under the names the code reads them by; each field is the
 * app's own R value.
 */
public final class ResourceDrawable {

    /** Shown where an activity's thumbnail can't be loaded. */
    public static final int ic_activity_default = R.drawable.ic_activity_default;

    private ResourceDrawable() {
    }
}
