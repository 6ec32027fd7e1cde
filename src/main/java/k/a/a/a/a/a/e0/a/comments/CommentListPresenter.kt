/*
 * Loads and shows the comments of one stream item through a View interface. loadComments runs
 * CommentRetrieveInteractor on an io thread and delivers the result on the main thread to
 * LoadResultHandler or ErrorHandler, which update listItems and the view. ActionResultHandler
 * handles a ResultState: on success it calls loadComments again, giving the cycle action, then
 * reload, then view update. Every load subscription is held in one CompositeSubscription. view is
 * lateinit and must be assigned before any method or handler here runs.
 */
package k.a.a.a.a.a.e0.a.comments

import android.os.Handler
import velrato.android.common.structure.data.api.response.ResultState
import app.rx.ErrorLogger
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository as StreamItemRepository
import app.adapter.AdapterItem as ListItem
import app.presenter.BaseListPresenter
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.CommentAdapter
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentInteractor
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentRetrieveInteractor
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.LikeInteractor
import velrato.android.virtuagym.structure.presentation.tracking.ActivityStreamTracker
import app.stream.model.StreamItem
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CommentListPresenter : BaseListPresenter() {

    @Inject
    lateinit var adapter: CommentAdapter

    @Inject
    lateinit var retrieveInteractor: CommentRetrieveInteractor
    @Inject
    lateinit var likeInteractor: LikeInteractor
    @Inject
    lateinit var commentInteractor: CommentInteractor

    @Inject
    lateinit var tracker: ActivityStreamTracker

    @Inject
    lateinit var itemRepository: StreamItemRepository

    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor

    /**
     * When true, a result whose stream item author is reported as blocked is shown as empty
     * instead of with comments.
     */
    var filterBlockedUsers = false

    /**
     * Replaced as a whole by each successful load rather than merged.
     */
    var listItems: MutableList<ListItem> = mutableListOf()

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Treats the last list entry as the stream item and casts it, so a last entry of another
     * ListItem type throws. An empty list passes null.
     */
    fun showLatestItem() {
        if (listItems.isNotEmpty()) {
            view.setStreamItem(listItems.last() as StreamItem)
        } else {
            view.setStreamItem(null)
        }
    }

    fun loadComments() {
        // subscribeOn moves the retrieval to the io scheduler, and observeOn delivers both
        // handlers on the main thread, where they touch the view.
        subscriptions.add(retrieveInteractor.loadComments(view.getItemType(), view.getItemId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(LoadResultHandler(), ErrorHandler()))
    }

    inner class ErrorHandler : ErrorLogger() {

        override fun call(throwable: Throwable) {
            // The error is logged by the base class first. The user then sees only the progress
            // indicator disappear, with no error message.
            super.call(throwable)

            view.hideProgress()
        }
    }

    inner class ActionResultHandler : Action1<ResultState> {

        override fun call(apiResponse: ResultState) {
            // Progress is shown on both outcomes; on success the reload's handlers hide it, on
            // error it is hidden here.
            view.showProgress()
            // On success the reload starts, the success state is shown and the input is cleared at
            // once, and refreshUi follows after 500 ms. Handler() binds to the calling thread's
            // Looper, so this must run on a thread that has one.
            if (apiResponse.isOk) {
                loadComments()
                view.showSuccess()
                view.clearInput()
                Handler().postDelayed({
                    view.refreshUi()
                }, 500)
            } else {
                view.showError()
                view.hideProgress()
            }
        }
    }

    inner class LoadResultHandler : Action1<CommentRetrieveInteractor.LoadResult> {

        override fun call(result: CommentRetrieveInteractor.LoadResult) {

            // Assigned before the branch so that showLatestItem, in the blocked branch, reads this
            // result's items.
            listItems = result.listItems

            // isBlocked is consulted only when filtering is on. With filterBlockedUsers false,
            // this is always false and comments are always shown.
            val commentingUserIsBlocked = filterBlockedUsers &&
                    blockUserInteractor.isBlocked(result.streamItem.userId)

            // On this branch no comments or blocked message are shown; the stream item is
            // updated, the empty state is shown and progress is hidden.
            if (commentingUserIsBlocked) {
                showLatestItem()
                view.showEmptyState()
                view.hideProgress()
            } else {
                // The full list is passed, including entries that still need a blocked message.
                view.showComments(result.listItems)
                // Show the blocked message for blocked content that is not filtered out locally
                if (result.shouldShowBlockedMessage()) {
                    view.showBlockedMessage()
                } else {
                    view.hideBlockedMessage()
                }
                view.hideProgress()
            }
        }
    }

    /**
     * Implemented by the screen. Its getters give loadComments the item type and id, and the show
     * and hide methods are driven by the handlers above.
     */
    interface View {
        fun showComments(comments: List<ListItem>)
        fun getStreamItem(): StreamItem?
        fun setStreamItem(streamItem: StreamItem?)
        fun getItemId(): Int
        fun getItemType(): StreamItem.StreamItemType?
        fun getMessageText(): String
        fun showProgress()
        fun hideProgress()
        fun showSuccess()
        fun showError()
        fun resetInput()
        fun refreshUi()
        fun clearInput()
        fun hideBlockedMessage()
        fun showBlockedMessage()
        fun showEmptyState()
    }
}
