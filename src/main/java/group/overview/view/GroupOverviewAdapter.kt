package group.overview.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import velrato.android.common.structure.presentation.adapter.header.HeaderDelegate

class GroupOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Mutable and shared by every adapter instance, so a change affects all of them.
         */
        var spanCount = 2
    }

    internal val viewTypeRenderers: SparseArray<AdapterDelegate> = SparseArray()

    init {
        // Needs getItemId to return a distinct, stable id for each item, or item animations and
        // view reuse go wrong.
        setHasStableIds(true)
    }

    init {
        // View type 1 renders headers and 2 renders groups; getItemViewType must return one of
        // these keys.
        viewTypeRenderers.put(1, HeaderDelegate())
        viewTypeRenderers.put(2, GroupDelegate())
    }

    var items: List<AdapterItem> = ArrayList()

    /**
     * Subtracted from adapter positions by GroupOverviewSpacingDecoration to get a group's column
     * within its section.
     */
    var joinedHeaderCount = 0 // We need to know how many headers we have, so we can correctly apply spacing
    var pendingHeaderCount = 0 // We need to know how many headers we have, so we can correctly apply spacing

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val renderer = viewTypeRenderers[items[position].viewType]
        renderer?.bindViewHolder(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val renderer = viewTypeRenderers[viewType]
        // An item whose view type has no registered delegate makes this cast throw, since the
        // renderer is null.
        return renderer?.createViewHolder(parent) as RecyclerView.ViewHolder
    }
}
