// Loads the members matching the social search query (all members or only followed ones) page by page.
package app.social.following.presenter

import app.paging.model.FollowerItem
import app.social.search.data.SocialSearchRequester
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchBus

class FollowingSearchPresenter(private val requester: SocialSearchRequester) {

    interface FollowingSearchView {
        val isInFragmentWrapper: Boolean
        val isSearchingFollowingOnly: Boolean
        val pageSize: Int
        fun showLoader()
        fun hideLoader()
        fun showList()
        fun hideList()
        fun showNoContent()
        fun showNoNetworkError()
        fun showNoContentMessage(messageResId: Int)
        fun hideNoContent()
        fun setItems(items: List<FollowerItem>)
        fun appendItems(items: List<FollowerItem>)
        fun loadMore()
    }

    private var view: FollowingSearchView? = null
    private val subscriptions = CompositeSubscription()
    private val loads = CompositeSubscription()
    private var query: String = SocialSearchBus.queryObservable.value ?: ""

    /** True when a load was dropped because the page was paused; it is redone on resume. */
    private var reloadOnResume = false
    private var loading = false

    /** Binds the view and loads the first page for the current query. */
    fun bindView(view: FollowingSearchView) {
        this.view = view
        loadPage(1)
    }

    /** Follows the typed query: a new query loads its first page. */
    fun enableRx() {
        subscriptions.add(SocialSearchBus.queryObservable
                .distinctUntilChanged()
                .filter { it != query }
                .subscribe { newQuery ->
                    query = newQuery
                    loadPage(1)
                })
        if (reloadOnResume) {
            reloadOnResume = false
            loadPage(1)
        }
    }

    /** Stops following the query and drops a running load, so the paused page is not touched. */
    fun disableRx() {
        subscriptions.clear()
        if (loading) {
            reloadOnResume = true
            loading = false
        }
        loads.clear()
    }

    fun loadPage(page: Int) {
        val view = view ?: return
        if (page == 1) {
            loads.clear()
            view.hideNoContent()
            view.showLoader()
        }
        loading = true
        loads.add(requester.searchMembers(query, page, view.pageSize, view.isSearchingFollowingOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    loading = false
                    showPage(page, items)
                }, {
                    loading = false
                    view.hideLoader()
                    if (page == 1) {
                        view.hideList()
                        view.showNoNetworkError()
                    }
                }))
    }

    private fun showPage(page: Int, items: List<FollowerItem>) {
        val view = view ?: return
        view.hideLoader()
        if (page == 1) {
            view.setItems(ArrayList(items))
            if (items.isEmpty()) {
                view.hideList()
                view.showNoContentMessage(if (view.isSearchingFollowingOnly) R.string.social_member_not_found_following else R.string.social_member_not_found)
                view.showNoContent()
                return
            }
            view.hideNoContent()
            view.showList()
        } else {
            view.appendItems(items)
        }
        if (items.size >= view.pageSize) {
            view.loadMore()
        }
    }
}
