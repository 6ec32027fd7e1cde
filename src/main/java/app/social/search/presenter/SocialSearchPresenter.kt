// Loads the groups matching the social search query, page by page, and hands them to the groups page.
package app.social.search.presenter

import app.social.search.data.SocialSearchRequester
import app.social.search.results.SearchItem
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchBus

class SocialSearchPresenter(private val requester: SocialSearchRequester) {

    interface SocialSearchView {
        fun showList()
        fun hideList()
        fun showNoContent()
        fun hideNoContent()
        fun setItems(items: List<SearchItem>)
        fun appendItems(items: List<SearchItem>)
        fun loadMore()
        fun isShowOnlyGroupsAllowedToPost(): Boolean
    }

    private var view: SocialSearchView? = null
    private val subscriptions = CompositeSubscription()
    private val loads = CompositeSubscription()
    private var query: String = SocialSearchBus.queryObservable.value ?: ""

    fun bindView(view: SocialSearchView) {
        this.view = view
    }

    /** True when a load was dropped because the page was paused; it is redone on resume. */
    private var reloadOnResume = false
    private var loading = false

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

    /** Loads one page of groups; page 1 replaces the list, later pages are appended. */
    fun loadPage(page: Int) {
        val view = view ?: return
        if (page == 1) {
            loads.clear()
        }
        loading = true
        loads.add(requester.searchGroups(query, page, PAGE_SIZE, view.isShowOnlyGroupsAllowedToPost())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    loading = false
                    showPage(page, items)
                }, {
                    loading = false
                    if (page == 1) showEmpty()
                }))
    }

    private fun showPage(page: Int, items: List<SearchItem>) {
        val view = view ?: return
        if (page == 1) {
            if (items.isEmpty()) {
                view.setItems(ArrayList())
                showEmpty()
                return
            }
            view.setItems(ArrayList(items))
            view.hideNoContent()
            view.showList()
        } else {
            view.appendItems(items)
        }
        if (items.size >= PAGE_SIZE) {
            view.loadMore()
        }
    }

    private fun showEmpty() {
        view?.hideList()
        view?.showNoContent()
    }

    companion object {
        /** Matches the page size the groups page gives its pagination handler. */
        const val PAGE_SIZE = 30
    }
}
