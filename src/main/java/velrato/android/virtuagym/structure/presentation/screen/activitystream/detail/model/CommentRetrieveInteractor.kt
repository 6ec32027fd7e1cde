// Loads a stream item's comment list: the item (from the rentator table, or the one passed) and its
// comments from the club API, comments first and the item last, blocked members' comments marked.
package velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model

import app.adapter.AdapterItem
import app.stream.model.StreamItem
import rx.Observable
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.RetrieveInteractor

class CommentRetrieveInteractor {

    lateinit var retrieveInteractor: RetrieveInteractor

    fun loadComments(type: StreamItem.StreamItemType?, itemId: Int): Observable<LoadResult> =
            retrieveInteractor.reloadStreamItems(itemId).first().flatMap { items ->
                retrieveInteractor.loadComments(type, itemId).toObservable().map { comments ->
                    val listItems = mutableListOf<AdapterItem>()
                    listItems.addAll(retrieveInteractor.itemFilter.filterComments(comments, true))
                    listItems.add(items.first())
                    LoadResult(listItems, items.first())
                }
            }

    class LoadResult(val listItems: MutableList<AdapterItem>, val streamItem: StreamItem) {

        /** Comments of blocked members are in the list (marked), so the screen says why they are hidden. */
        fun shouldShowBlockedMessage(): Boolean = listItems.any { it is CommentListItem && it.isBlocked }
    }
}
