// Asks the user list screen's presenter for the page the list scrolled to.
package usersearch.view

import app.pagination.PaginationHandler

class PaginationLoadMoreListener(private val activity: UserSearchActivity) : PaginationHandler.PageListener {
    override fun onPageRequested(page: Int) {
        activity.getPresenter().loadPage(page)
    }
}
