/*
 * Base RecyclerView adapter that routes each view type to an AdapterDelegate. Subclasses supply a
 * SparseArray mapping view types to delegates. Each item's getViewType picks the delegate that
 * creates and binds its holder. setItems replaces the whole list and redraws everything.
 */
package app.ui.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem

abstract class AdapterDelegates : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: List<AdapterItem> = mutableListOf()

    init {
        // RecyclerView reuses and animates rows by these ids, so each item's getItemId must be
        // unique and must not change.
        setHasStableIds(true)
    }

    open fun getItem(position: Int): AdapterItem {
        return items[position]
    }

    open fun setItems(items: List<AdapterItem>) {
        this.items = items
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].getItemId()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterDelegate = getDelegates()[getItemViewType(position)]
        // If no delegate is registered for the view type, the holder is left unbound.
        adapterDelegate?.bindViewHolder(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val adapterDelegate = getDelegates()[viewType]
        return adapterDelegate?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // AdapterViewHolder subclasses get a recycle hook before the default handling runs.
        if (holder is AdapterViewHolder) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    abstract fun getDelegates(): SparseArray<AdapterDelegate>
}
