// Posts a new comment on a stream item through the club API.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model

import app.stream.model.StreamItem
import rx.Single
import user.profile.UserProfile
import velrato.android.virtuagym.structure.domain.api.comment.CommentConverter
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem

class CommentInteractor {

    lateinit var userDetails: UserProfile
    var commentConverter = CommentConverter()

    /** The comment as the server stored it. */
    fun postComment(type: StreamItem.StreamItemType?, entityId: Int, message: String): Single<CommentListItem> =
            PostCommentRequest(userDetails.resourceRetriever, userDetails.context.packageName, type, entityId, message.trim())
                    .send()
                    .map { response -> commentConverter.fromSingleResponse(response.body) }
}
