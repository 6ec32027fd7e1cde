// Turns the club API's comment answers ({"result": [comment, ...]} or {"result": comment}) into comment rows.
package velrato.android.virtuagym.structure.domain.api.comment

import org.json.JSONArray
import org.json.JSONObject
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem

class CommentConverter {

    /** The comments of a list answer, oldest first as the server sends them. */
    fun fromListResponse(body: String): List<CommentListItem> {
        val result: JSONArray = JSONObject(body).optJSONArray("result") ?: JSONArray()
        return (0 until result.length()).mapNotNull { result.optJSONObject(it) }
                .map { toListItem(CommentJsonModel.fromJson(it)) }
    }

    /** The one comment of a post answer. */
    fun fromSingleResponse(body: String): CommentListItem =
            toListItem(CommentJsonModel.fromJson(JSONObject(body).getJSONObject("result")))

    fun toListItem(json: CommentJsonModel): CommentListItem = CommentListItem(
            commentId = json.commentId,
            userId = json.userId,
            userName = json.userName ?: "",
            userImageUrl = json.userAvatar ?: "",
            message = json.message ?: "",
            createdSeconds = json.timestamp.toLong(),
            isCoach = json.isStaff,
            isOwner = json.isOwner == 1,
            likeCount = json.likeCount,
            isLiked = json.liked)
}
