// The my plan tab's week of the diary: each day of this week with the number of activities the
// member logged on it (read from the activities table on each reload).
package velrato.android.virtuagym.structure.presentation.widget.weekschedule.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.actinst.schema.ActInstTable
import app.settings.App
import app.ui.extensions.runOnBackgroundReturnOnMain
import app.units.Timestamp
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.Virtuagym

class WeekDiaryWidget(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val subscriptions = CompositeSubscription()

    init {
        orientation = HORIZONTAL
    }

    /** Reads this week's days again and shows them. */
    fun reload() {
        subscriptions.add(Single.fromCallable { countWeek(Timestamp.now()) }
            .runOnBackgroundReturnOnMain()
            .subscribe({ days -> show(days) }, { error -> app.util.CommonUtils.logThrowable(error) }))
    }

    fun unsubscribe() {
        subscriptions.clear()
    }

    private fun show(days: List<Pair<Timestamp, Int>>) {
        removeAllViews()
        for ((day, count) in days) {
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = "${DateFormat.format("EEE", day.toDate())}\n$count"
                isSelected = day.isToday()
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        /** The seven days of the week of the day, each with the member's activities on it. */
        fun countWeek(day: Timestamp): List<Pair<Timestamp, Int>> {
            val database = Virtuagym.db.readableDatabase
            val sql = "SELECT COUNT(*) FROM ${ActInstTable.tableName} WHERE ${ActInstTable.userIdColumn} = ? AND " +
                "${ActInstTable.deletedColumn} = 0 AND ${ActInstTable.timestampColumn} >= ? AND ${ActInstTable.timestampColumn} <= ?"
            var current = day.startOfWeek()
            return (0 until 7).map {
                val start = current.startOfDay()
                val count = database.rawQuery(sql, arrayOf(App.settings.getUserId().toString(),
                    start.toStoredValue().toString(), start.endOfDay().toStoredValue().toString())).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                }
                current = Timestamp.fromMillis(start.endOfDay().getMillis() + 1)
                start to count
            }
        }
    }
}
