// Colour arithmetic for tints.
package velrato.android.common.structure.domain.util.ui.color

import android.graphics.Color

object ColorHelper {

    /** The colour with its alpha set to the given percentage (0-100) of full opacity. */
    @JvmStatic
    fun withOpacity(color: Int, percentage: Int): Int {
        val alpha = Math.round(255 * percentage.coerceIn(0, 100) / 100f)
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
