/*
 * Gives dialog fragments a helper that sizes their container relative to the screen and makes the
 * window background transparent.
 */
package app.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that is given a proportional width.
 */
open class WidthDialogFragment : DialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The container must be inside a ConstraintLayout, and the dialog must already exist. For
     * example, 80 on a screen 1080 pixels wide gives 864 pixels. A null argument leaves that
     * dimension as it was.
     */
    fun setContainerWidth(dialogContainer: View, percentageOfFullWidth: Int? = null, pixelsOfHeight: Int? = null) {
        var layoutParams = dialogContainer.layoutParams as ConstraintLayout.LayoutParams
        if (percentageOfFullWidth != null) {
            val screenWidth = resources.displayMetrics.widthPixels
            layoutParams.width = (percentageOfFullWidth / 100f * screenWidth).toInt()
        }
        if (pixelsOfHeight != null) {
            layoutParams.height = pixelsOfHeight
        }

        dialogContainer.layoutParams = layoutParams

        val window = dialog!!.window
        // With a transparent window, only the container's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
