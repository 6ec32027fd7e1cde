package app.diary.adapter

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.diary.timeline.DaySeparatorItem
import app.ui.extensions.inflate
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Draws the separator the diary puts where a new month starts: the month and year of its day.
 * It is not clickable.
 */
class SpacerDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_diary_separator)) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        val separator = item as DaySeparatorItem
        (holder.itemView as TextView).text = DateUtils.formatDateTime(holder.itemView.context, separator.timestamp.toMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR)
    }
}
