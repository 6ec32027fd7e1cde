// Presenter of the stream item detail: shows the update with its comments, posts comments, likes comments and hands the changed item back when the screen closes.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter

import app.adapter.AdapterItem
import app.analytics.events.AnalyticsTracker
import app.explore.events.AppNavigator
import app.stream.model.StreamItem
import app.util.CommonUtils
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.domain.filter.ItemFilter
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailBus
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentInteractor
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.LikeInteractor
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.RetrieveInteractor
import velrato.android.virtuagym.structure.presentation.tracking.ActivityStreamTracker

/**
 * Drives the stream item detail screen: the item is shown first, then its comments are loaded from
 * the API and merged into the list, and new comments and like toggles go to the interactors and
 * update the list. The item itself lives in retrieveInteractor.streamItem, which list building,
 * API ids and the final hand-back all read; the comments and the blocked flag stay here. After
 * each retrieve, whether the item's author is blocked is posted on the detail bus. Every request
 * shares one subscription set, which onFinish clears.
 */
class StreamItemDetailPresenter {

    lateinit var view: View
    lateinit var navigator: AppNavigator
    lateinit var retrieveInteractor: RetrieveInteractor
    lateinit var commentInteractor: CommentInteractor
    lateinit var likeInteractor: LikeInteractor
    lateinit var streamItemDetailBus: StreamItemDetailBus
    lateinit var tracker: ActivityStreamTracker
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var blockUserInteractor: ItemFilter

    /**
     * Cleared by onFinish, so results that arrive later are dropped.
     */
    val subscriptions = CompositeSubscription()

    /** The item changed here (comment added, user blocked): the opener gets it back. */
    var hasChanges = false

    /**
     * Replaced by each load and appended to by each post; a blocked item's list leaves it out but
     * it is still kept.
     */
    private var comments: MutableList<CommentListItem> = mutableListOf()
    /**
     * Set only by onBlockedUserLoaded; while it is true, showItems passes no comments.
     */
    private var contentBlocked = false

    /**
     * Only the first item counts. An empty list keeps the item already known, but the blocked
     * state is still posted and the comments are still loaded.
     */
    fun onStreamItemsRetrieved(streamItems: List<StreamItem>) {
        val streamItem = streamItems.firstOrNull()
        if (streamItem != null) {
            retrieveInteractor.streamItem = streamItem
            if (streamItem.rentaTor.commentsEnabled) view.showCommentBar() else view.hideCommentBar()
        }
        // With no item known, isAuthorBlocked answers false.
        streamItemDetailBus.post(StreamItemDetailBus.BLOCKED_USER_LOADED, retrieveInteractor.isAuthorBlocked())
        showItems()
        // Runs after every retrieve, reloads included, so a reload also fetches the comments
        // again.
        loadComments()
    }

    /**
     * This only hides the comment bar; it shows again only through onStreamItemsRetrieved when
     * comments are enabled.
     */
    fun onBlockedUserLoaded(showBlockedMessage: Boolean) {
        contentBlocked = showBlockedMessage
        if (showBlockedMessage) {
            view.hideCommentBar()
        }
        showItems()
    }

    fun onUserBlocked() {
        // Set before the reload, so the change reaches the opener even if the reload fails.
        hasChanges = true
        reload()
    }

    /** Reads the item again and then its comments. */
    fun reload() {
        // Reads the stored row by the item's own row id when it has one, otherwise by the view's
        // entity id.
        subscriptions.add(retrieveInteractor.reloadStreamItems(view.getEntityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { onStreamItemsRetrieved(it) }, OnRetrieveError()))
    }

    private fun loadComments() {
        // Example: comments 1 and 2 are known, comment 3 is posted while the request runs, and the
        // server answers 1 and 2; the merge keeps 1, 2 and 3. If the server already answers 3, its
        // loaded copy is kept instead.
        val knownIds = comments.map { it.commentId }.toSet()
        subscriptions.add(retrieveInteractor.loadComments(view.getEntityType(), view.getEntityId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loaded ->
                    // A comment posted while these were loading stays in the list.
                    comments = (loaded + comments.filter { posted -> posted.commentId !in knownIds && loaded.none { it.commentId == posted.commentId } }).toMutableList()
                    // Hidden on both outcomes, because this load also ends a swipe refresh.
                    view.hideSwipeToRefresh()
                    showItems()
                }, { error ->
                    CommonUtils.logThrowable(error)
                    view.hideSwipeToRefresh()
                }))
    }

    /**
     * Rebuilds the whole list from the current item and comments and hands it to the view; each
     * change in this class ends by calling it.
     */
    private fun showItems() {
        // Comments of blocked users are shown as blocked content; a blocked item shows no comments.
        val items: List<AdapterItem> = retrieveInteractor.toListItems(if (contentBlocked) emptyList() else comments, true)
        view.updateItems(items)
    }

    fun onNewCommentClicked() {
        // Trimmed, so text made only of spaces posts nothing.
        val text = view.getCommentInputText().trim()
        if (text.isEmpty()) {
            return
        }
        val type = view.getEntityType()
        // Re-enabled on both outcomes; it stays off while a post is running.
        view.disableSendButton()
        // Uses the item's message id or update id when an item is known, otherwise the view's
        // entity id.
        subscriptions.add(commentInteractor.postComment(type, retrieveInteractor.apiEntityId(type, view.getEntityId()), text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ comment ->
                    comments.add(comment)
                    hasChanges = true
                    // The count is raised locally rather than read from the server, and then
                    // written to the stored row off the main thread.
                    retrieveInteractor.streamItem?.let { item ->
                        item.rentaTor.commentCount += 1
                        storeCounts(item)
                    }
                    // An unknown type is tracked with an empty name.
                    tracker.trackCommentPosted(type?.name ?: "")
                    view.clearCommentTextInput()
                    view.hideSoftKeyboard()
                    view.enableSendButton()
                    showItems()
                    // A new comment is last in the list, hence the scroll.
                    view.scrollToBottom()
                }, { error ->
                    CommonUtils.logThrowable(error)
                    view.enableSendButton()
                    // The input is not cleared here, so the same text can be sent again.
                    view.showSendCommentError()
                }))
    }

    /** Toggles the user's like of the comment; the row changes at once and back when sending fails. */
    fun onCommentLikeClicked(comment: String, commentId: Int, entityId: Int) {
        // Matching on the text as well picks the right row when ids repeat; the id alone is the
        // fallback, and an unknown id does nothing.
        val item = comments.firstOrNull { it.commentId == commentId && it.message == comment }
                ?: comments.firstOrNull { it.commentId == commentId } ?: return
        val like = !item.isLiked
        item.isLiked = like
        // Example: a liked comment with 3 likes drops to 2, and an unliked one with 0 goes to 1;
        // the floor at 0 keeps the count from going negative.
        item.likeCount = Math.max(0, item.likeCount + if (like) 1 else -1)
        showItems()
        val type = view.getEntityType()
        // A positive entityId from the row wins over the view's id; either one is then mapped to
        // the API id.
        subscriptions.add(likeInteractor.setCommentLiked(type, retrieveInteractor.apiEntityId(type, if (entityId > 0) entityId else view.getEntityId()), item, like)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    tracker.trackCommentLiked(like)
                    // The interactor has written the server's liked state and count into this same
                    // item, so the redraw shows them.
                    showItems()
                }, { error ->
                    CommonUtils.logThrowable(error)
                    // Undoes the local step: a like that raised 3 to 4 falls back to 3.
                    item.isLiked = !like
                    item.likeCount = Math.max(0, item.likeCount + if (like) -1 else 1)
                    showItems()
                    view.showLikeUnlikeErrorMessage()
                }))
    }

    private fun storeCounts(item: StreamItem) {
        // Runs on an io thread with no observer; the result is ignored and only errors are logged.
        subscriptions.add(Single.fromCallable { retrieveInteractor.storeCounts(item.rentaTor) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { CommonUtils.logThrowable(it) }))
    }

    /** Closing hands the item back, changed or not; the opener updates its row from it. */
    fun onFinish() {
        // Cleared first, so no late result touches the view after it goes back.
        subscriptions.clear()
        // Passes null when no item was ever retrieved.
        view.goBack(retrieveInteractor.streamItem)
    }

    /**
     * The error handler of reload.
     */
    inner class OnRetrieveError : Action1<Throwable> {
        override fun call(error: Throwable) {
            CommonUtils.logThrowable(error)
            view.hideSwipeToRefresh()
            // Without a stored item the comments still load by the entity id.
            if (retrieveInteractor.streamItem == null) {
                // When an item is known, its comments are left as they are.
                loadComments()
            }
        }
    }

    /**
     * getEntityId and getEntityType are read again for each request, so they must stay valid for
     * as long as the screen is open.
     */
    interface View {
        fun getEntityId(): Int
        fun getEntityType(): StreamItem.StreamItemType?
        fun getCommentInputText(): String
        fun clearCommentTextInput()
        fun showLikeUnlikeErrorMessage()
        fun showCommentBar()
        fun hideCommentBar()
        fun showSendCommentError()
        fun scrollToBottom()
        fun hideSoftKeyboard()
        fun updateItems(listItems: List<AdapterItem>)
        fun getStreamItem(): StreamItem?
        fun goBack(streamItem: StreamItem?)
        fun enableSendButton()
        fun disableSendButton()
        fun hideSwipeToRefresh()
    }
}
