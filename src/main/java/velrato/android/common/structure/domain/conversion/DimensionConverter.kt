package velrato.android.common.structure.domain.conversion

import android.content.Context
import android.util.TypedValue
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels (dp) to screen pixels with the display's density.
 */
class DimensionConverter @Inject constructor(private val context: Context) {

    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()
}
