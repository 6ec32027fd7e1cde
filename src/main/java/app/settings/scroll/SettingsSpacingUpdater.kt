/*
 * Sizes the empty spacer at the bottom of the settings screen from measured view heights, so it
 * must run after the views have been measured.
 */
package app.settings.scroll

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.getNavigationBarHeight
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsSpacingUpdater(private val activity: SettingsActivity) : Runnable {

    override fun run() {
        val items = SettingsActivity.getItems(activity)
        var itemsHeight = 0
        // Gone and invisible items are both skipped, so only visible rows count toward the
        // occupied height.
        items.forEach { view ->
            if (view.visibility == View.VISIBLE) {
                itemsHeight += view.measuredHeight
            }
        }

        // The spacing fills whatever height of the scroll view is left below the visible items
        val scrollView = activity.scroll_view
        // The navigation bar height is subtracted as well; e.g. a 2000 px scroll view with 1500 px
        // of items and a 100 px bar leaves 400 px.
        val emptySpaceAtBottomHeight = scrollView.measuredHeight - itemsHeight - getNavigationBarHeight(activity)

            val layoutParams = activity.empty_spacing.layoutParams as ConstraintLayout.LayoutParams
            // Clamped at zero so that items taller than the scroll view never produce a negative
            // height.
            layoutParams.height = Math.max(emptySpaceAtBottomHeight, 0)
            // Setting the params again makes the spacer request a new layout with the new height.
            activity.empty_spacing.setLayoutParams(layoutParams)

    }
}
