// Loads the groups matching the social search query, page by page, and hands them to the groups page.
package app.social.search.presenter

import app.social.search.data.SocialSearchRequester
import app.social.search.results.SearchItem
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SocialSearchPresenter(private val requester: SocialSearchRequester) : QuerySearchPresenter() {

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

    fun bindView(view: SocialSearchView) {
        this.view = view
    }

    /** Loads one page of groups; page 1 replaces the list, later pages are appended. */
    override fun loadPage(page: Int) {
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
