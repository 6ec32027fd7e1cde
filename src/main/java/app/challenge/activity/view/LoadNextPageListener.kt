// Asks the challenge activity tab's presenter for the page its list scrolled to.
package app.challenge.activity.view

import app.pagination.PaginationHandler

class LoadNextPageListener(private val fragment: ActivityFragment) : PaginationHandler.PageListener {
    override fun onPageRequested(page: Int) {
        fragment.presenter.loadPage(page)
    }
}
