// Asks the groups page's presenter for the page the list scrolled to.
package app.social.search.ui

import app.pagination.PaginationHandler

class SocialSearchPageListener(private val fragment: SocialSearchFragment) : PaginationHandler.PageListener {
    override fun onPageRequested(page: Int) {
        fragment.presenter.loadPage(page)
    }
}
