// Shows a group of the group overview (GroupItem): its name; a tap opens the group through the overview's presenter.
package group.overview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.groups.entity.GroupItem
import app.groups.list.GroupClickListener
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity

class GroupDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_group_overview_item, parent, false))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        // The cast assumes this delegate only gets GroupItems; any other item throws
        // ClassCastException.
        val group = item as GroupItem
        holder.itemView.findViewById<TextView>(R.id.group_name).text = group.name
        holder.itemView.setOnClickListener {
            // The tap is ignored unless the row's context is the overview activity itself; a
            // wrapped context gives null here.
            val activity = it.context as? GroupOverviewActivity ?: return@setOnClickListener
            // Each tap wraps the activity's current presenter in a new listener.
            GroupClickListener<GroupItem>(activity.presenter).call(group)
        }
    }

    /**
     * The holder keeps no view references, so bindViewHolder looks up group_name on every bind.
     */
    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
