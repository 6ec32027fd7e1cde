// Loads what the stream item detail shows: the update (passed along, from the rentator table, or a message loaded by its id) and its comments from the club API, and puts them in list order.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model

import app.adapter.AdapterItem
import app.format.TimestampFormatter
import app.rentator.RentaTor
import app.resources.ResourceProvider
import app.stream.model.StreamItem
import rx.Observable
import rx.Single
import user.profile.UserProfile
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository
import velrato.android.virtuagym.structure.domain.api.comment.CommentConverter
import velrato.android.virtuagym.structure.domain.filter.ItemFilter
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem

class RetrieveInteractor {

    lateinit var rentaTorRepository: RentaTorRepository
    lateinit var commentConverter: CommentConverter
    lateinit var resourceRetriever: ResourceProvider
    lateinit var dateFormatter: TimestampFormatter
    lateinit var userDetails: UserProfile
    lateinit var itemFilter: ItemFilter

    /** The item shown: the one passed to the screen, else the last one loaded. */
    var streamItem: StreamItem? = null

    /** The detail item of a stored update or a loaded message; it becomes the item shown. */
    fun toStreamItems(rentaTor: RentaTor): List<StreamItem> {
        val item = StreamItem(rentaTor, false, true, true, true)
        streamItem = item
        return listOf(item)
    }

    /** The item shown, read again from the rentator table when it was stored there. */
    fun reloadStreamItems(entityId: Int): Observable<List<StreamItem>> {
        val current = streamItem
        val rowId = current?.rentaTor?.id?.toInt() ?: entityId
        return if (rowId > 0) {
            rentaTorRepository.findById(rowId).map { toStreamItems(it) }
                    .onErrorResumeNext { error -> if (current != null) Observable.just(listOf(current)) else Observable.error(error) }
        } else {
            Observable.just(listOfNotNull(current))
        }
    }

    /** The id the API knows the entity by: the message id of a message, the update id of an update. */
    fun apiEntityId(type: StreamItem.StreamItemType?, fallbackId: Int): Int {
        val rentaTor = streamItem?.rentaTor ?: return fallbackId
        val id = if (type == StreamItem.StreamItemType.MESSAGE) rentaTor.messageId else rentaTor.updateId
        return if (id > 0) id else fallbackId
    }

    fun loadComments(type: StreamItem.StreamItemType?, entityId: Int): Single<List<CommentListItem>> =
            CommentsRequest(resourceRetriever, userDetails.context.packageName, type, apiEntityId(type, entityId))
                    .send()
                    .map { response -> commentConverter.fromListResponse(response.body) }

    /** True when the author of the item shown is blocked by the user. */
    fun isAuthorBlocked(): Boolean = streamItem?.let { itemFilter.isBlocked(it.rentaTor.authorId) } ?: false

    /**
     * The item first, then its comments; comments of blocked users are marked blocked, or left out
     * when blocked content is not to be shown.
     */
    fun toListItems(comments: List<CommentListItem>, showBlocked: Boolean): List<AdapterItem> {
        val items = mutableListOf<AdapterItem>()
        streamItem?.let { items.add(it) }
        items.addAll(itemFilter.filterComments(comments, showBlocked))
        return items
    }

    /** Stores the item's new counts when it comes from the rentator table. */
    fun storeCounts(rentaTor: RentaTor) {
        if (rentaTor.id > 0) {
            rentaTorRepository.updateCounts(rentaTor)
        }
    }
}
