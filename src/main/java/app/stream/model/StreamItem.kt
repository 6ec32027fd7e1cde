package app.stream.model

import android.text.TextUtils

import app.adapter.AdapterItem
import app.rentator.RentaTor
import app.stream.util.ContentChecker
import java.io.Serializable
import kotlin.TypeCastException

data class StreamItem(

        @JvmField var rentaTor: RentaTor,
        val enableItemClick: Boolean,
        val showLikers: Boolean,
        val enableProfileClick: Boolean,
        val enableReportAction: Boolean = false
) : Serializable, AdapterItem {

    /**
     * Item click and profile click on, likers and report action off.
     */
    constructor(rentaTor: RentaTor) : this(rentaTor, true, false, true)

    /** The update, for Java callers that read it through a getter. */
    fun getRentaTor(): RentaTor = rentaTor

    /** The member who posted the update. */
    val userId: Int
        get() = rentaTor.authorId

    enum class StreamItemType {
        MESSAGE,
        SOCIAL_UPDATE
    }

    /**
     * The order of checks decides the type: an announcement wins over activities, and a message
     * wins over image or video.
     */
    override fun getViewType(): Int {
        return if (ContentChecker().check(rentaTor.type)) {
            Int.MAX_VALUE - 5 // announcement
        } else if (rentaTor.activityPreviews.isNotEmpty()) {
            Int.MAX_VALUE - 3 // social activities
        } else if (!TextUtils.isEmpty(rentaTor.message)) {
            Int.MAX_VALUE // default
        } else if (!TextUtils.isEmpty(rentaTor.imageUrl)) {
            Int.MAX_VALUE - 1 // image
        } else if (TextUtils.isEmpty(rentaTor.imageUrl) && !TextUtils.isEmpty(rentaTor.thumbnailUrl)) {
            // The video type needs a thumbnail and no image URL.
            Int.MAX_VALUE - 2 // video
        } else {
            Int.MAX_VALUE // default
        }
    }

    override fun getItemId(): Long {
        return rentaTor.id
    }

    /**
     * Items are equal when their ids match, whatever their other fields. A null argument or one
     * of another class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is StreamItem) {
            return false
        } else {
            return (other.getItemId() == getItemId())
        }
    }
}
