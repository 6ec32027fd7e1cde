// The comment list of a stream item: its comments, each drawn by CommentItemDelegate, whose row
// taps (menu, member, like) go to the listener.
package k.a.a.a.a.a.e0.a.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem

class StreamItemDetailAdapter(listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onMenuClick(item: CommentListItem)
        fun onUserClick(item: CommentListItem)
        fun onLikeClick(holder: CommentItemDelegate.CommentViewHolder, position: Int)
    }

    private val commentDelegate = CommentItemDelegate(listener)

    var items: List<CommentListItem> = emptyList()
        private set

    /** The comments among the list items (the stream item itself is shown by the screen). */
    fun setItems(listItems: List<AdapterItem>) {
        items = listItems.filterIsInstance<CommentListItem>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            commentDelegate.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            commentDelegate.onBindViewHolder(holder, items[position])
}
