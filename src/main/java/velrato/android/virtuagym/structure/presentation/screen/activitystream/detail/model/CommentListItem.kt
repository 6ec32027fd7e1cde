// A comment as a row of a detail screen's list (below its update or message).
package velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model

import app.adapter.AdapterItem

data class CommentListItem(
        val commentId: Int,
        val userId: Int,
        val userName: String,
        val userImageUrl: String,
        val message: String,
        /** Posting time in seconds. */
        val createdSeconds: Long,
        /** Written by a club employee. */
        val isCoach: Boolean,
        val isOwner: Boolean,
        var likeCount: Int,
        var isLiked: Boolean,
        /** The author is blocked by the user: the content is hidden. */
        var isBlocked: Boolean = false
) : AdapterItem {

    override fun getItemId(): Long = commentId.toLong()

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 1
    }
}
