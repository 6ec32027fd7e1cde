/*
 * Shows a list of GoalItem entries as toggle-option rows in a RecyclerView, one row per item.
 * ListAdapter decides which rows are the same item through ItemComparator, which matches by goal
 * id. Each bind sets the toggle's label and checked state from the item and passes a
 * GoalSelectedAction built from the holder and item. Each new holder receives the adapter's
 * listener.
 */
package app.welvovel.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.ui.extensions.createItemCallback; import app.ui.extensions.inflate
import velrato.android.common.structure.presentation.widget.toggle.BrandAwareToggleOption
import velrato.android.virtuagym.pro.vondelgym.R
import goal.selection.model.GoalItem

class WelvoVelAdapter(
    private val listener: OnWelvoVelListener
) : ListAdapter<GoalItem, RecyclerView.ViewHolder>(createItemCallback(ItemComparator)) {

    companion object {
        /**
         * Compares only goal ids, so an item whose selected flag changes still counts as the same
         * row.
         */
        object ItemComparator : (GoalItem, GoalItem) -> Boolean {
            override fun invoke(a: GoalItem, b: GoalItem): Boolean {
                return a.goal.id == b.goal.id
            }
        }
    }

    interface OnWelvoVelListener {
        fun onWelvoVelSelected(goalItem: GoalItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates WelvoVelViewHolder.
        val viewHolder = holder as WelvoVelViewHolder
        val goalItem: GoalItem = getItem(position)

        viewHolder.view.findViewById<BrandAwareToggleOption>(ViewIds.option).setText(
            goalItem.goal.label
        )

        viewHolder.view.findViewById<BrandAwareToggleOption>(ViewIds.option).setChecked(
            goalItem.selected,
            true,
            GoalSelectedAction(viewHolder, goalItem)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WelvoVelViewHolder(inflate(parent, R.layout.view_holder_goal_intake), listener)
    }

    class WelvoVelViewHolder(val view: View, val listener: OnWelvoVelListener) : RecyclerView.ViewHolder(view)
}
