package app.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page of a paged list when the user scrolls near its end. Pages are numbered
 * from 1 and hold [pageSize] items; the next page is worked out from the number of items the
 * adapter holds, so a list that is reset to its first page pages on from there. A page that comes
 * back shorter than [pageSize] is the last one, and no further page is asked for.
 *
 * While a page is being loaded no other is requested; the screen releases the handler with
 * [finishLoading] (or [loadMore]) once the page is shown.
 */
class PaginationHandler(
        val recyclerView: RecyclerView,
        val layoutManager: LinearLayoutManager,
        val pageSize: Int
) {

    /** Told the number of the page to load. */
    interface PageListener {
        fun onPageRequested(page: Int)
    }

    /** Told that the next page should be loaded; the receiver keeps its own page count. */
    interface ScrollListener {
        fun onLoadMore()
    }

    var listener: PageListener? = null

    var scrollListener: ScrollListener? = null

    /** True from a page request until the screen reports the page as shown. */
    var loading = false
        private set

    /** Watches the list's scrolling; [enable] adds it to the list, or a screen forwards to it. */
    val internalScrollListener: RecyclerView.OnScrollListener = PaginationScrollListener(this)

    /** Starts watching the list's scrolling. */
    fun enable() {
        recyclerView.addOnScrollListener(internalScrollListener)
    }

    /**
     * Called after a full page was shown: more items may exist. The handler is released, and when
     * the end of the list is already on screen the next page is asked for straight away.
     */
    fun loadMore() {
        loading = false
        onScrolled()
    }

    /** Releases the handler after a page was shown, so scrolling can ask for the next one. */
    fun finishLoading() {
        loading = false
    }

    fun onLoadingFinished() {
        finishLoading()
    }

    /** Asks for the next page when none is loading, more may exist and the list end is near. */
    fun onScrolled() {
        val itemCount = layoutManager.itemCount
        if (loading || itemCount == 0 || itemCount % pageSize != 0) {
            return
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= itemCount - 1 - VISIBLE_THRESHOLD) {
            loading = true
            listener?.onPageRequested(itemCount / pageSize + 1)
            scrollListener?.onLoadMore()
        }
    }

    companion object {
        /** How many rows before the end the next page is asked for. */
        private const val VISIBLE_THRESHOLD = 5
    }
}
