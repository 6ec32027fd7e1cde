// The history rows of an activity's page: the member's earlier done activities of its definition, with
// their day and what was done (the sets, or the time and distance).
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.mapping.Activity2
import app.activity.training.ActivityEditableData

class ActivityDetailHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** One row a history activity, the newest first; the shown activity itself is left out. */
    fun setHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity2>) {
        removeAllViews()
        val current = activityEditableData.activity.id
        historyActivities.filter { current == null || it.id != current }.take(MAX_ROWS).forEach { activity ->
            addView(TextView(context).apply {
                text = "${activity.timestamp?.toDateString() ?: ""}  ${describe(activity, activityEditableData)}"
            })
        }
    }

    private fun describe(activity: Activity2, data: ActivityEditableData): String {
        val sets = activity.sets
        if (data.definition.hasSets && !sets.isNullOrEmpty()) {
            return sets.joinToString("  ") { set ->
                val value = "${set.value}${set.type.unit}"
                if (data.showWeights && set.weight != null && set.weight.value > 0) "$value ${set.weight.formattedValue} ${set.weight.unit.initial}" else value
            }
        }
        val duration = activity.duration
        val distance = activity.distance
        val time = if (duration == null) "" else String.format("%d:%02d:%02d", duration.hours, duration.minutes, duration.seconds)
        return if (distance == null || distance.value <= 0f) time else "$time  ${distance.value} ${distance.unit.initial}"
    }

    private companion object {
        const val MAX_ROWS = 3
    }
}
