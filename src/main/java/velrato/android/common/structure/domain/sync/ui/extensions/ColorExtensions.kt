// Colour helpers of the views.
package velrato.android.common.structure.domain.sync.ui.extensions

import androidx.core.graphics.ColorUtils

/** The colour with the given alpha (0 to 255). */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)
