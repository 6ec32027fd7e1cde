// Likes and unlikes comments through the club API.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model

import app.stream.model.StreamItem
import org.json.JSONObject
import rx.Single
import user.profile.UserProfile
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem

class LikeInteractor {

    lateinit var userDetails: UserProfile

    /**
     * Sends the comment's new like state and takes over the server's answer (liked and count);
     * without those in the answer the comment keeps the state sent.
     */
    fun setCommentLiked(type: StreamItem.StreamItemType?, entityId: Int, comment: CommentListItem, like: Boolean): Single<CommentListItem> =
            CommentLikeRequest(userDetails.resourceRetriever, userDetails.context.packageName, type, entityId, comment.commentId, like)
                    .send()
                    .map { response ->
                        val result = runCatching { JSONObject(response.body).optJSONObject("result") }.getOrNull()
                        comment.isLiked = result?.optBoolean("liked", like) ?: like
                        if (result != null && result.has("nr_likes")) {
                            comment.likeCount = result.optInt("nr_likes")
                        }
                        comment
                    }
}
