/*
 * Base screen for paged user search lists, where subclasses provide the title, the empty-state
 * message and the presenter. onCreate builds the RecyclerView with its adapter and attaches a
 * PaginationHandler. A scroll listener feeds that handler, and the handler's listener is a
 * PaginationLoadMoreListener bound to this activity. The presenter drives the screen through the
 * BaseView callbacks, which switch between list, loader and no-content states and add or replace
 * items. The presenter's onResume and onPause follow the activity's own.
 */
package usersearch.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import velrato.android.common.structure.inset.BottomPaddingListener
import app.pagination.PaginationHandler
import app.pagination.PaginationScrollListener
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.activity_user_search.*
import app.paging.model.FollowerItem
import app.paging.presenter.BasePresenter

abstract class UserSearchActivity : BaseActivity(), BasePresenter.BaseView {

    lateinit var adapter: FollowingSearchAdapter
    lateinit var paginationHandler: PaginationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_search)

        setSupportActionBar(toolbar)
        // setSupportActionBar on the previous line makes the action bar non-null here, so the !!
        // holds.
        supportActionBar!!.setTitle(getTitleRes())
        displayBackArrow(toolbar)

        // screen_container is the view passed along with the transparent navigation colour.
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        val linearLayoutManager = LinearLayoutManager(this)
        list.layoutManager = linearLayoutManager
        adapter = FollowingSearchAdapter()
        list.adapter = adapter
        // The page size comes from getPageSize, which is 30 unless a subclass overrides it.
        paginationHandler = PaginationHandler(list, linearLayoutManager, getPageSize())
        paginationHandler.listener = PaginationLoadMoreListener(this)
        val scrollListener = PaginationScrollListener(paginationHandler)
        paginationHandler.recyclerView.setOnScrollListener(scrollListener)
        // The bottom padding follows the window insets.
        list.setOnApplyWindowInsetsListener(BottomPaddingListener(list))
    }

    override fun onResume() {
        super.onResume()
        getPresenter().onResume()
    }

    override fun onPause() {
        super.onPause()
        getPresenter().onPause()
    }

    /**
     * The exit animation is set after finish so it applies to this activity's close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun appendItems(items: MutableList<FollowerItem>) {
        // The old count must be read before addAll, because it marks where the insertion starts.
        // For example, 30 existing items plus 30 new ones gives notifyItemRangeInserted(30, 30).
        val oldItemCount = adapter.items.size
        val itemCount = items.size
        adapter.items.addAll(items)
        adapter.notifyItemRangeInserted(oldItemCount, itemCount)
    }

    override fun setItems(items: MutableList<FollowerItem>) {
        // Replacing the whole list needs a full refresh rather than a range notification.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun hideList() {
        list.visibility = View.GONE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun hideNoContent() {
        no_content.visibility = View.GONE
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun showList() {
        list.visibility = View.VISIBLE
    }

    override fun showNoContent() {
        // The empty state and the network-error state share the no_content view, and only the text
        // differs.
        no_content.setNoContentText(null, getEmptyMessageRes())
        no_content.visibility = View.VISIBLE
    }

    override fun showNoNetworkError() {
        no_content.setNoContentText(null, R.string.error_no_network_connection)
        no_content.visibility = View.VISIBLE
    }

    override fun loadMore() {
        paginationHandler.loadMore()
    }

    override fun finishLoading() {
        paginationHandler.finishLoading()
    }

    override fun getPageSize() = 30

    abstract fun getTitleRes(): Int
    abstract fun getEmptyMessageRes(): Int
    abstract fun getPresenter(): BasePresenter<*>
}
