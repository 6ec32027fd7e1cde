// The activity player's bottom sheet: a bottom sheet that stops at a peek height (the timeline), at an
// offset below the top (the controls) and expanded, and reports how far it slid.
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ThreePhaseBottomSheetBehavior(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<View>(context, attrs) {

    /** Told where the sheet is while it moves. */
    interface BottomSheetCallback {
        fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    private var slideCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /** The one callback told of the sheet's slides; setting another replaces it. */
    var bottomSheetCallback: BottomSheetCallback? = null
        set(value) {
            field = value
            slideCallback?.let { removeBottomSheetCallback(it) }
            slideCallback = value?.let { callback ->
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        callback.onSlide(bottomSheet, slideOffset)
                    }
                }
            }
            slideCallback?.let { addBottomSheetCallback(it) }
        }

    /** Whether the sheet skips the collapsed state when it is hidden from the expanded one. */
    var isSkipCollapsed: Boolean
        @JvmName("isSkippingCollapsed") get() = skipCollapsed
        @JvmName("setSkippingCollapsed") set(value) {
            skipCollapsed = value
        }

    /** The height the sheet shows when collapsed: its peek height. */
    val collapsedHeight: Int
        get() = peekHeight
}
