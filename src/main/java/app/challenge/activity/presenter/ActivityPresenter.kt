// Presenter of a challenge's activity tab: loads the participants' stream page by page and hands
// the updates (less those of blocked members) to the tab.
package app.challenge.activity.presenter

import app.adapter.AdapterItem
import app.challenge.activity.model.ActivityDataHolder
import app.challenge.mapper.Challenge
import app.android.common.structure.data.network.EventRequester
import app.rentator.RentaTor
import app.stream.model.StreamItem
import app.util.CommonUtils
import common.base.data.api.event.impl.EventTrackerImpl
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor

class ActivityPresenter {

    interface ActivityView {
        fun getChallenge(): Challenge
        fun notifyAdapterChanged()
        fun loadNextPage()
        fun showItems(items: List<AdapterItem>)
        fun showList()
        fun showEmptyCommunity()
        fun showNotJoined()
        fun showNoNetwork()
    }

    lateinit var view: ActivityView
    lateinit var eventTracker: EventTrackerImpl
    lateinit var dataHolder: ActivityDataHolder
    lateinit var networkDetector: EventRequester
    lateinit var blockUserInteractor: BlockUserInteractor

    /** The page loads under way; the tab drops them while paused. */
    val dataSubscription = CompositeSubscription()

    /** The updates of the pages loaded so far, in the server's order. */
    private val updates = mutableListOf<RentaTor>()

    /** Loads this page of the stream (page 1 starts it anew) and shows the stream so far. */
    fun loadPage(page: Int) {
        val dataSource = dataHolder.dataSource ?: return
        dataSubscription.add(dataSource.loadPage(view.getChallenge().id, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loaded ->
                    if (page == 1) {
                        updates.clear()
                    }
                    updates.addAll(loaded)
                    showUpdates()
                    view.loadNextPage()
                }, {
                    CommonUtils.logThrowable(it)
                    view.loadNextPage()
                    if (updates.isEmpty()) {
                        view.showNoNetwork()
                    }
                }))
    }

    private fun showUpdates() {
        val shown = updates.filter { !blockUserInteractor.isBlocked(it.authorId) }
        if (shown.isEmpty()) {
            view.showEmptyCommunity()
            return
        }
        view.showItems(shown.map { StreamItem(it) })
        view.showList()
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
