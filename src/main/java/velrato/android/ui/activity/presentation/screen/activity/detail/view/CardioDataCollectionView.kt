// The cardio values of an activity's page: its duration, distance, speed and rest, each a cell that opens
// the editor on that value (unless the flow is locked).
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.training.ActivityEditableData
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A horizontal row of equal-width value cells, rebuilt from scratch each time updateData runs.
 */
class CardioDataCollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * One callback for each cell; none of them is called while the flow is locked, because the
     * cells then get no click listener.
     */
    interface Listener {
        fun onDurationClicked()
        fun onDistanceClicked()
        fun onSpeedClicked()
        fun onRestClicked()
    }

    init {
        orientation = HORIZONTAL
    }

    fun updateData(data: ActivityEditableData, listener: Listener) {
        // Old cells go first, so repeated calls replace the row instead of adding to it.
        removeAllViews()
        val activity = data.activity
        val clickable = !data.searchFilterParams.isLocked
        val duration = activity.duration
        // hours 1, minutes 5, seconds 7 give "1:05:07"; a missing duration shows "-".
        addCell(if (duration == null) "-" else String.format("%d:%02d:%02d", duration.hours, duration.minutes, duration.seconds),
                clickable) { listener.onDurationClicked() }
        // So the row holds two cells (duration, rest) or four when the definition has distance or
        // uses GPS.
        if (data.definition.hasDistance || data.definition.usesGps) {
            val distance = activity.distance
            addCell(if (distance == null) "-" else "${distance.value} ${distance.unit.initial}", clickable) { listener.onDistanceClicked() }
            val speed = activity.speed
            // The speed is shown as its bare value, with no unit.
            addCell(if (speed == null) "-" else "${speed.value}", clickable) { listener.onSpeedClicked() }
        }
        // The activity's own rest wins; without one the definition's default is shown, for example
        // 60 followed by the short seconds suffix.
        val rest = activity.restAfterExercise ?: data.definition.defaultRestPeriod
        addCell("$rest${resources.getString(R.string.duration_seconds_veryshort)}", clickable) { listener.onRestClicked() }
    }

    private fun addCell(text: String, clickable: Boolean, onClick: () -> Unit) {
        val cell = TextView(context)
        cell.text = text
        cell.gravity = Gravity.CENTER
        cell.setBackgroundResource(R.drawable.rectangle_rounded_all)
        if (clickable) {
            cell.setOnClickListener { onClick() }
        }
        // A width of 0 with weight 1 splits the row evenly among the cells.
        addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
