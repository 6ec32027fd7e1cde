// Shows activity totals side by side: minutes of exercise, calories burned, distance and steps.
package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.stats.ActivityStatisticsTotalItem
import velrato.android.virtuagym.pro.vondelgym.R
import java.text.NumberFormat

/**
 * Any stored data is never shown until setData is called.
 */
class ActivityStatisticsTotalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        // With attachToRoot true, the layout's views become children of this view, so setData's
        // findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.widget_activity_statistics_total, this, true)
    }

    fun setData(item: ActivityStatisticsTotalItem) {
        // The formatter follows the default locale. For example, 12345 steps shows as "12,345"
        // under an English locale.
        val numbers = NumberFormat.getInstance()
        // The duration is divided by 60 for the minutes field. For example, 5400 shows as "90".
        findViewById<TextView>(R.id.total_minutes).text = numbers.format(item.duration / 60)
        findViewById<TextView>(R.id.total_calories).text = numbers.format(item.calories)
        findViewById<TextView>(R.id.total_distance).text = numbers.format(item.distance)
        findViewById<TextView>(R.id.total_steps).text = numbers.format(item.steps)
    }
}
