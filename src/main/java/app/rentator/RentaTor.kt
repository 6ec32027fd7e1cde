// A social update of the stream (post, message, activity share), as stored in the rentator table.
package app.rentator

import velrato.android.common.structure.domain.api.rentator.jsonmodel.ActivityPreview
import java.io.Serializable

data class RentaTor(
        /** Local row id; 0 for updates not read from the database. */
        val id: Long,
        val updateId: Int,
        val type: RentaTorType,
        val derivedFromMessage: Boolean,
        val userAvatar: String?,
        @JvmField val userId: Int,
        val username: String,
        var commentCount: Int,
        var likeCount: Int,
        var isLiked: Boolean,
        /** Posting time in seconds. */
        val timestamp: Int,
        val message: String?,
        val messageId: Int,
        val updateOrder: Int,
        val commentsEnabled: Boolean,
        @JvmField val imageUrl: String?,
        @JvmField val youtubeId: String?,
        val vimeoId: String?,
        @JvmField val title: String?,
        val subtitle: String?,
        @JvmField val text: String?,
        val detailImageUrl: String?,
        val url: String?,
        val highlightedText: String?,
        val highlightedLink: String?,
        val activityPreviews: List<ActivityPreview>,
        val comment: String?,
        val commentUserId: Int,
        val commentUserAvatar: String?,
        val commentUsername: String?,
        val commentTimestamp: Int,
        val imageWidth: Int,
        val imageHeight: Int,
        /** Posted by a club employee. */
        val isStaff: Boolean
) : Serializable {

    /** The member who posted the update. */
    val authorId: Int
        get() = userId

    /** A highlighted message replaces the plain message as the update's main text. */
    val mainText: String
        get() = if (!highlightedText.isNullOrEmpty()) highlightedText else message ?: ""

    /** Preview image of a video update; only YouTube videos have one without a request. */
    val thumbnailUrl: String?
        get() = if (youtubeId.isNullOrEmpty()) null else "https://img.youtube.com/vi/$youtubeId/hqdefault.jpg"

    /**
     * The stream an update was loaded for; the id is what the rentator table stores.
     */
    enum class RentaTorType(val id: Int) {
        UNKNOWN(0),
        CLUB(1),
        FOLLOWING(2),
        GROUP(3),
        USER_PROFILE(4),
        ANNOUNCEMENT(5);
    }
}
