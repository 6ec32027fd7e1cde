package app.pagination

import androidx.recyclerview.widget.RecyclerView

/**
 * Hands a list's scroll events to its [PaginationHandler], which decides whether to ask for the
 * next page.
 */
class PaginationScrollListener(private val handler: PaginationHandler) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        handler.onScrolled()
    }
}
