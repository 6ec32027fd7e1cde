/*
 * Binds the sticky date headers of the diary list: each DiaryHeaderItem becomes a HeaderViewHolder
 * showing a two-letter weekday and a two-digit number taken from its timestamp. A header whose
 * timestamp is current is tinted with the accent color that each holder resolves once when it is
 * created; other headers use the secondary and primary text colors. Items flagged shouldFadeOut
 * animate both labels out over 500 ms after their alpha is reset.
 */
package app.diary.adapter

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.diary.timeline.DiaryHeaderItem
import app.di.AppComponent2
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.ui.extensions.inflate
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.virtuagym.pro.vondelgym.R
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.view_holder_diary_sticky_header.view.*
import velrato.android.common.structure.domain.branding.AccentColor

class DiaryHeaderDelegate(val listener: DiaryAdapter.DiaryItemListener) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup) =
         DiaryHeaderDelegate.HeaderViewHolder(parent.inflate(R.layout.view_holder_diary_sticky_header), listener)


    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        with(holder as DiaryHeaderDelegate.HeaderViewHolder) {
            val headerItem = item as DiaryHeaderItem
            this.item = headerItem
            // getDayOfWeekString takes a Calendar day constant and returns the full localized day
            // name.
            val dayOfWeek = DateUtils.getDayOfWeekString(headerItem.timestamp.dayOfWeek(), DateUtils.LENGTH_LONG)
            with(itemView) {
                // Keeps the first two characters, so "Monday" becomes "Mo"; the name needs at
                // least two characters.
                day_of_week.text = dayOfWeek.substring(0, 2)
                val decimalFormat = DecimalFormat("00")
                // The "00" pattern pads single digits, so 7 is shown as "07".
                number_of_month.text = decimalFormat.format(headerItem.timestamp.month())

                if (headerItem.timestamp.current) {
                    day_of_week.setTextColor(accentColor.color)
                    number_of_month.setTextColor(accentColor.color)
                } else {
                    day_of_week.setTextColor(resources.getColor(R.color.fg_text_secondary))
                    number_of_month.setTextColor(resources.getColor(R.color.fg_text_primary))
                }

                header.setOnClickListenerWithClickGuard(ItemClickHandler(holder))

                // Alpha is reset on every bind because a recycled holder may still be faded out
                // from an earlier item.
                day_of_week.alpha = 1f
                number_of_month.alpha = 1f
                if(headerItem.shouldFadeOut) {
                    // Each label fades to 0 over 500 ms and then runs its own end-action runnable,
                    // which receives the holder.
                    day_of_week.animate().alpha(0f).withEndAction(DayOfWeekFadeInRunnable(holder)).duration = 500
                    number_of_month.animate().alpha(0f).withEndAction(MonthNumberFadeInRunnable(holder)).duration = 500
                }
            }
        }
    }



    class HeaderViewHolder(view: View, @JvmField val listener: DiaryAdapter.DiaryItemListener) : RecyclerView.ViewHolder(view) {

        lateinit var item: DiaryHeaderItem
        /**
         * Resolved once when the holder is created, from a component built from its view; every
         * later bind reuses this value.
         */
        var accentColor: AccentColor = (ComponentFactories.create(view) as AppComponent2).accentColorProvider.get()
    }


    companion object {

    }
}
