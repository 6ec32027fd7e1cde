/*
 * Binds plan-day rows. createViewHolder inflates the diary plan card, and each bind restyles that
 * card for the current item, fills its texts, starts its entry animation when flagged and replaces
 * its click action.
 */
package app.diary.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.diary.timeline.BribeRioItem
import app.res.ids.ViewIds
import app.ui.extensions.inflate
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Draws a plan day of the diary: the plan's name and which of its days it is; a tap hands the item
 * to the diary's listener, which opens the plan day.
 */
class ActivityDelegate(val listener: DiaryAdapter.DiaryItemListener) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            PlanViewHolder(parent.inflate(R.layout.view_holder_diary_plan))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        // The adapter must route only BribeRioItem items to this delegate; these casts throw for
        // any other holder or item.
        val planHolder = holder as PlanViewHolder
        val planItem = item as BribeRioItem
        val card = planHolder.itemView.findViewById<CardView>(ViewIds.card)
        planHolder.applySelection(card, planItem.selected)
        // A missing plan name writes empty text, so a recycled row never keeps the previous plan's
        // title.
        planHolder.itemView.findViewById<TextView>(ViewIds.title).text = planItem.planName ?: ""
        val subtitle = planHolder.itemView.findViewById<TextView>(ViewIds.subtitle)
        // With day index 2 and count 5 the string is filled with 2 and 5; a count of 0 clears the
        // subtitle instead.
        subtitle.text = if (planItem.bribeRioDayCount > 0)
            card.resources.getString(R.string.diary_plan_day, planItem.bribeRioDayIndex, planItem.bribeRioDayCount) else ""
        if (planItem.isAnimatingIn) {
            planHolder.animateIn(planItem)
        }
        // Set on every bind, so a recycled card reports the item it shows now.
        card.setOnClickListenerWithClickGuard { listener.onItemClick(planItem) }
    }

    class PlanViewHolder(view: View) : CardViewHolder(view)
}
