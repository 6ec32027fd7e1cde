// Loads the members matching the social search query (all members or only followed ones) page by page.
package app.social.following.presenter

import app.paging.model.FollowerItem
import app.social.search.data.SocialSearchRequester
import app.social.search.presenter.QuerySearchPresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Pages are numbered from 1. Page 1 resets the list along with its empty and error states, while
 * later pages only append.
 */
class FollowingSearchPresenter(private val requester: SocialSearchRequester) : QuerySearchPresenter() {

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

    /**
     * Stays null until bindView is called; loadPage and showPage do nothing while no view is
     * bound.
     */
    private var view: FollowingSearchView? = null

    /** Binds the view and loads the first page for the current query. */
    fun bindView(view: FollowingSearchView) {
        this.view = view
        loadPage(1)
    }

    override fun loadPage(page: Int) {
        val view = view ?: return
        if (page == 1) {
            // Clearing loads unsubscribes any load still running for an earlier query or page, so
            // a stale page cannot arrive after the new first page.
            loads.clear()
            view.hideNoContent()
            view.showLoader()
        }
        // This flag lets disableRx in the base class notice a dropped load and redo it on resume.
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
                    // A failed later page only hides the loader and keeps the list on screen; only
                    // a failed first page replaces the list with the network error.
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
            // The list is set even when the page is empty, so results from the previous query are
            // removed.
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
        // A full page, such as 20 items with a pageSize of 20, asks for the next page, and a
        // shorter one ends paging. An exactly full last page costs one more request, which returns
        // empty and stops paging.
        if (items.size >= view.pageSize) {
            view.loadMore()
        }
    }
}
