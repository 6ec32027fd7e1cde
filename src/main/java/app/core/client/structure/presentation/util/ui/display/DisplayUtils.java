package app.core.client.structure.presentation.util.ui.display;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels (dp) to pixels with the display's density.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }
}
