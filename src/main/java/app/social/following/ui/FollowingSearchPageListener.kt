// Asks the members page's presenter for the page the list scrolled to.
package app.social.following.ui

import app.pagination.PaginationHandler

class FollowingSearchPageListener(private val fragment: FollowingSearchFragment) : PaginationHandler.PageListener {
    override fun onPageRequested(page: Int) {
        fragment.presenter.loadPage(page)
    }
}
