/*
 * Configures the player's three-phase bottom sheet and links its movement to the player views. It
 * finds the behavior attached to the sheet and stores it on the activity. It then sets the peek
 * height and expanded offset from measured view heights, the screen width and the insets, enlarges
 * the player container, and installs a slide callback. That callback turns the sheet position into
 * a 0–1 progress that moves the controls and fades the timeline and shadow. It reads
 * measuredHeight, which stays zero until layout has measured the views, so it has to run after
 * measurement.
 */
package app.activity.player.page

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.res.ids.ViewIds
import app.ui.extensions.kotlin.ViewUtils
import app.util.CommonUtils
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity

class PlayerSheetSetup(val activity: ActivityPlayerActivity) : Runnable {

    override fun run() {

        val sheet = activity.findViewById<LinearLayout>(ViewIds.player_sheet)
        // Behaviors attach only through CoordinatorLayout.LayoutParams, so any other parent is
        // rejected with an exception instead of failing later.
        val lp = sheet.layoutParams as? CoordinatorLayout.LayoutParams ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        val sheetBehavior = lp.behavior as? ThreePhaseBottomSheetBehavior ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehaviorGoogleMapsLike")
        // The onSlide callback below reads the behavior back through activity.sheetBehavior, so it
        // must be assigned before any slide happens.
        activity.sheetBehavior = sheetBehavior

        // Set the height of the sheet behavior peek state.

        val bottomInset = ViewUtils.getNavigationBarHeight(activity)
        val behavior = ActivityPlayerActivity.findSheetBehavior(activity)
        val topShadow = activity.findViewById<ImageView>(ViewIds.top_shadow)
        val shadowHeight = topShadow.measuredHeight

        val timeline = activity.findViewById<ActivityPlayerTimelineView>(ViewIds.player_timeline)
        // Peek shows the timeline plus the shadow above it and clears the navigation bar, e.g. 120
        // + 12 + 48 = 180 px.
        behavior.peekHeight = timeline.measuredHeight + shadowHeight + bottomInset

        // Initial state for the activity player and the bottom sheet.
        ActivityPlayerActivity.findSheetBehavior(activity).isHideable = true
        ActivityPlayerActivity.findSheetBehavior(activity).state = 4

        // Offset of the intermediate state of the sheet.
        val threeQuartersHeightPx = (activity.displayMetrics.widthPixels * 0.76f)
        val behavior2 = ActivityPlayerActivity.findSheetBehavior(activity)

        // Y coordinate of the activity details pager, including the status bar height
        val playerContainerY = ViewUtils.getViewY(activity.findViewById(ViewIds.activity_details_pager)) + activity.statusBarHeight
        val peekHeight = playerContainerY + threeQuartersHeightPx - ViewUtils.dpToPx(8, activity)
        // The offset is the pager's on-screen Y plus 76% of the screen width, less 8 dp. For
        // example, Y 100, status bar 60, width 1080 and 8 dp = 21 px give 100 + 60 + 820.8 − 21 =
        // 959.8, truncated to 959.
        behavior2.expandedOffset = peekHeight.toInt()

        behavior2.isSkipCollapsed = true

        // Extend the player container by the bottom inset.
        val container = activity.findViewById<ConstraintLayout>(ViewIds.player_container)
        // The inset is added to the existing bottom padding, so running this twice would add it
        // twice.
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom + bottomInset)

        var params = container.layoutParams as LinearLayout.LayoutParams
        // Height covers everything below the expanded offset plus the bars, e.g. 60 + 2220 − 959 +
        // 48 = 1369 px; it depends on expandedOffset having been set above.
        params.height = activity.statusBarHeight + activity.displayMetrics.heightPixels - ActivityPlayerActivity.findSheetBehavior(activity).expandedOffset + bottomInset

        ActivityPlayerActivity.findSheetBehavior(activity).bottomSheetCallback = object : ThreePhaseBottomSheetBehavior.BottomSheetCallback {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

                // Progress of the sheet from the collapsed position (0) to the intermediate offset (1).
                val startAt = activity.sheetBehavior.expandedOffset.toFloat()
                val endAt = activity.displayMetrics.heightPixels - if (activity.sheetBehavior.isFitToContents) -1 else activity.sheetBehavior.collapsedHeight
                // Progress is 1 when the sheet top sits at expandedOffset and 0 at endAt. For
                // example, start 959, end 2220 − 180 = 2040 and sheet Y 1500 give 1 − 541/1081 ≈
                // 0.5; clamping keeps overshoot within 0–1.
                var percentage: Float = 1 - ((ViewUtils.getViewY(activity.findViewById(ViewIds.player_sheet)) - startAt) / (endAt - startAt))
                percentage = ViewUtils.clamp(percentage, 0f, 1f)
                CommonUtils.logDebug("Percentage : $percentage")

                // Shift the player controls up as the sheet is pulled up, and fade out the timeline.
                val detailsContainer = activity.findViewById<ConstraintLayout>(ViewIds.activity_details_container)
                // This reduces to −y × progress, so the controls stay put at 0 and rise by the
                // container's full Y at 1, e.g. Y 400 at 0.5 gives −200.
                val targetY = detailsContainer.y * (1 - percentage) - detailsContainer.y
                CommonUtils.logDebug("Player container y : $targetY")
                activity.findViewById<ConstraintLayout>(ViewIds.player_control_container).translationY = targetY
                activity.findViewById<ActivityPlayerTimelineView>(ViewIds.player_timeline).alpha = 1 - percentage


                // Update the shadow.
                var shadowVisibilityPercentage = 1f - (percentage - 0.8f) / 0.2f
                // The raw value is at least 1 up to progress 0.8, so the clamp holds the shadow at
                // 0.5 alpha until progress 0.9. It then fades linearly to 0 at progress 1, e.g.
                // 0.95 gives 0.25.
                shadowVisibilityPercentage = ViewUtils.clamp(shadowVisibilityPercentage, 0f, 0.5f)
                CommonUtils.logDebug("Shadow alpha : $shadowVisibilityPercentage")
                activity.findViewById<ImageView>(ViewIds.top_shadow).alpha = shadowVisibilityPercentage
            }
        }
    }
}
