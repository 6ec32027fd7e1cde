/*
 * Maps a body-composition metric type to a display colour. Four known types resolve a colour
 * resource through `context`, which must be set before any lookup. Any other type gets a fixed
 * fallback, and a null type throws from the string switch.
 */
package app.bodycomposition.metric;

import android.content.Context;

import androidx.core.view.ViewCompat;

import velrato.android.virtuagym.pro.vondelgym.R;

public class SyveVioColorMapper {
    public Context context;

    public final int resolveColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    public int colorForMetricType(String type) {
        switch (type) {
            case "bodywater":
                return resolveColor(R.color.bodywater);
            case "fat":
                return resolveColor(R.color.fat);
            case "bonemass_percent":
                return resolveColor(R.color.bonemass);
            case "muscle_perc":
                return resolveColor(R.color.muscle);
            default:
                // `ViewCompat.MEASURED_STATE_MASK` is 0xff000000, so unknown types draw in opaque
                // black.
                return ViewCompat.MEASURED_STATE_MASK;
        }
    }
}
