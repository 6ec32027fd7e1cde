// The list of the stream item detail: the update on top, its comments below, each comment with its like toggle.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.stream.model.StreamItem
import com.squareup.picasso.Picasso
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity

/**
 * Holds one flat list in which the StreamItem is the header and each CommentListItem is a comment
 * row. Row types are chosen by item class, and like taps on comments go to [listener] along with
 * the update's API id from entityId.
 */
class StreamItemDetailAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        /**
         * Receives the tapped comment's id and text, and the update's id as entityId computes it
         * at tap time. That id is 0 while no StreamItem is in the list.
         */
        fun onLikeClicked(commentId: Int, comment: String, entityId: Int)
    }

    private var items: List<AdapterItem> = emptyList()

    fun setItems(items: List<AdapterItem>) {
        // toList copies the caller's list, so later changes to that list only show after another
        // setItems call. Every row is redrawn because no diff is computed.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a CommentListItem gets HEADER, and onBindViewHolder then casts it to
     * StreamItem. So the list may only hold those two kinds of item.
     */
    override fun getItemViewType(position: Int): Int =
            if (items[position] is CommentListItem) CommentListItem.VIEW_TYPE else HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type from getItemViewType picks the layout and the holder class, so each
        // holder's bind only ever receives its own kind of item.
        return if (viewType == CommentListItem.VIEW_TYPE) {
            CommentViewHolder(inflater.inflate(R.layout.view_holder_comment_list_item, parent, false))
        } else {
            HeaderViewHolder(inflater.inflate(R.layout.view_holder_stream_item_detail_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is CommentViewHolder -> holder.bind(item as CommentListItem)
            is HeaderViewHolder -> holder.bind(item as StreamItem)
        }
    }

    /** The id the shown update is known by at the API, 0 before it is loaded. */
    private fun entityId(): Int {
        // Takes the first StreamItem wherever it sits in the list. With no StreamItem the result
        // is 0.
        val rentaTor = items.filterIsInstance<StreamItem>().firstOrNull()?.rentaTor ?: return 0
        // An update that came from a message is addressed by its message id, any other by its
        // update id. HeaderViewHolder uses the same split to pick the likers screen.
        return if (rentaTor.derivedFromMessage) rentaTor.messageId else rentaTor.updateId
    }

    /**
     * The API time is in seconds, so it is scaled to milliseconds: 90 becomes 90000. A minimum
     * resolution of 0 lets very recent posts read in seconds, in abbreviated form.
     */
    private fun relativeTime(seconds: Long): CharSequence = DateUtils.getRelativeTimeSpanString(
            seconds * 1000L, System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_ALL)

    /**
     * Binds the update's author, age, optional title, text, optional image and its like and
     * comment counts.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val username: TextView = view.findViewById(R.id.username)
        private val postedTime: TextView = view.findViewById(R.id.posted_time)
        private val title: TextView = view.findViewById(R.id.title)
        private val message: TextView = view.findViewById(R.id.message)
        private val image: ImageView = view.findViewById(R.id.image)
        private val counts: TextView = view.findViewById(R.id.counts)

        fun bind(streamItem: StreamItem) {
            val rentaTor = streamItem.rentaTor
            // An empty username shows "-" instead of a blank.
            username.text = if (rentaTor.username.isEmpty()) "-" else rentaTor.username
            postedTime.text = relativeTime(rentaTor.timestamp.toLong())
            title.text = rentaTor.title
            title.visibility = if (rentaTor.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            // mainText wins, and text is used only when mainText is empty.
            message.text = rentaTor.mainText.ifEmpty { rentaTor.text }
            // The thumbnail is used only when imageUrl is null, not when it is empty. An empty
            // result then hides the image view.
            val imageUrl = rentaTor.imageUrl ?: rentaTor.thumbnailUrl
            if (imageUrl.isNullOrEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                Picasso.with(itemView.context).load(imageUrl).into(image)
            }
            // The counts text is filled from likeCount and commentCount through a format string
            // resource.
            counts.text = itemView.context.getString(R.string.stream_item_detail_counts, rentaTor.likeCount, rentaTor.commentCount)
            // The detail's update shows who likes it (StreamItem.showLikers): its counts open the likers, as a card's likers line does.
            counts.setOnClickListener(if (streamItem.showLikers && rentaTor.likeCount > 0) View.OnClickListener {
                val context = itemView.context
                // The null listener, used when likers are off or there are no likes, also clears a
                // listener a recycled holder kept from an earlier bind.
                context.startActivity(if (rentaTor.derivedFromMessage) StreamItemLikersActivity.createMessageIntent(context, rentaTor.messageId)
                        else StreamItemLikersActivity.createRentaTorIntent(context, rentaTor.updateId))
            } else null)
        }
    }

    /**
     * Binds one comment's author, picture, age, staff label, text and like state. A blocked
     * comment shows a fixed text and has no like control.
     */
    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val userImage: ImageView = view.findViewById(R.id.user_profile_image)
        private val username: TextView = view.findViewById(R.id.username)
        private val postedTime: TextView = view.findViewById(R.id.posted_time)
        private val staffLabel: View = view.findViewById(R.id.staff_label)
        private val comment: TextView = view.findViewById(R.id.comment)
        private val likeTouchArea: View = view.findViewById(R.id.like_touch_area)
        private val stateLiked: View = view.findViewById(R.id.state_liked)
        private val numberOfLikes: TextView = view.findViewById(R.id.number_of_likes)

        fun bind(item: CommentListItem) {
            username.text = if (item.userName.isEmpty()) "-" else item.userName
            postedTime.text = relativeTime(item.createdSeconds)
            staffLabel.visibility = if (item.isCoach) View.VISIBLE else View.GONE
            // The picture loads only for unblocked comments with a URL. Otherwise the pending load
            // is cancelled and the drawable cleared, so a recycled row does not keep the previous
            // commenter's picture.
            if (!item.isBlocked && item.userImageUrl.isNotEmpty()) {
                Picasso.with(itemView.context).load(item.userImageUrl).into(userImage)
            } else {
                Picasso.with(itemView.context).cancelRequest(userImage)
                userImage.setImageDrawable(null)
            }
            if (item.isBlocked) {
                // Blocked content is hidden and can't be liked.
                comment.text = itemView.context.getString(R.string.user_content_is_blocked)
                likeTouchArea.visibility = View.GONE
                likeTouchArea.setOnClickListener(null)
            } else {
                comment.text = item.message
                likeTouchArea.visibility = View.VISIBLE
                // The liked marker is shown through scale, not visibility: 1 when liked and 0
                // otherwise, with Y copied from X.
                stateLiked.scaleX = if (item.isLiked) 1f else 0f
                stateLiked.scaleY = stateLiked.scaleX
                numberOfLikes.text = item.likeCount.toString()
                // entityId() runs when the row is tapped, so it uses whichever header the list
                // holds at that moment.
                likeTouchArea.setOnClickListener { listener.onLikeClicked(item.commentId, item.message, entityId()) }
            }
        }
    }

    companion object {
        /**
         * This is the view type for every item that is not a comment.
         */
        private const val HEADER = 0
    }
}
