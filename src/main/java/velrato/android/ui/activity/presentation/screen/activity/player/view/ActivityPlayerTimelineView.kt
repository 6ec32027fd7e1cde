// The activity player's timeline: the day's activities in their order, the selected one marked, each with
// its done box; a tap on an activity selects it, a tap on its box marks it done or not done.
package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.detail.ActivityInfo

class ActivityPlayerTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onActivityClicked(localId: Long)
        fun onDoneClicked(localId: Long)
    }

    init {
        orientation = VERTICAL
    }

    fun showActivities(activities: List<ActivityInfo>, selectedId: Long?, listener: Listener) {
        removeAllViews()
        activities.forEach { info ->
            val activity = info.getActivity()
            val id = activity.id
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            val title = TextView(context)
            title.text = info.activityDefinition.title
            if (id != null && id == selectedId) {
                title.setTypeface(title.typeface, Typeface.BOLD)
            }
            val done = CheckBox(context)
            done.isChecked = activity.done
            if (id != null) {
                title.setOnClickListener { listener.onActivityClicked(id) }
                done.setOnClickListener { listener.onDoneClicked(id) }
            } else {
                done.isEnabled = false
            }
            row.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(done, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(row)
        }
    }
}
