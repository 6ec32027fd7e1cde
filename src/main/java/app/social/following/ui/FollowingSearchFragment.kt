/*
 * Shows a paginated list of follower items in a RecyclerView, driven by an injected
 * FollowingSearchPresenter through the FollowingSearchView interface. In onViewCreated the
 * fragment injects itself, builds the list, adapter and PaginationHandler, and only then binds
 * itself to the presenter. The presenter calls back into the fragment to toggle the loader, list
 * and empty views and to replace or extend the rows. The presenter's Rx work is enabled in
 * onResume and disabled in onPause.
 */
package app.social.following.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.strength.ComponentFactories
import app.pagination.PaginationHandler
import usersearch.view.FollowingSearchAdapter
import app.paging.model.FollowerItem
import app.social.following.presenter.FollowingSearchPresenter
import app.social.following.presenter.FollowingSearchPresenter.FollowingSearchView
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.inject
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_social_search.*

class FollowingSearchFragment : Fragment(), FollowingSearchView {

    // Filled by the inject call in onViewCreated; reading it before that throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: FollowingSearchPresenter
    private lateinit var adapter: FollowingSearchAdapter
    private lateinit var paginationHandler: PaginationHandler

    // The double-bang throws if the fragment was created without an arguments bundle; a missing
    // key falls back to false.
    override val isInFragmentWrapper: Boolean
        get() = arguments!!.getBoolean("extra_is_in_fragment_wrapper", false)

    // With no default given, getBoolean returns false when the key is absent.
    override val isSearchingFollowingOnly: Boolean
        get() = arguments!!.getBoolean("extra_search_following_only")

    // Fixed at 30 rows and passed to PaginationHandler; the presenter can read the same value
    // through the view interface.
    override val pageSize: Int
        get() = 30

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_social_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with enableRx in onResume, so each pause is undone by the next resume.
        presenter.disableRx()
    }

    override fun onResume() {
        super.onResume()
        presenter.enableRx()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before bindView at the end of this method, or the presenter field is still
        // uninitialized.
        ComponentFactories.createFragmentComponent(this).inject(this)

        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager
        adapter = FollowingSearchAdapter()
        list.adapter = adapter

        // Uses the same layout manager that was set on the list; the listener keeps a reference to
        // this fragment.
        paginationHandler = PaginationHandler(list, layoutManager, pageSize).apply {
            listener = FollowingSearchPageListener(this@FollowingSearchFragment)
            enable()
        }

        // Bound last so that presenter callbacks find the adapter and pagination handler already
        // initialized.
        presenter.bindView(this)
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun showList() {
        list.visibility = View.VISIBLE
    }

    override fun hideList() {
        list.visibility = View.GONE
    }

    override fun showNoContent() {
        no_content.visibility = View.VISIBLE
    }

    override fun showNoNetworkError() {
        no_content.setIconAndText(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
        no_content.visibility = View.VISIBLE
    }

    // Changes only the text; visibility is left alone, so pair it with showNoContent.
    override fun showNoContentMessage(messageResId: Int) {
        no_content.setText(messageResId)
    }

    override fun hideNoContent() {
        no_content.visibility = View.GONE
    }

    // Replaces the whole list and forces a full rebind.
    override fun setItems(items: List<FollowerItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun appendItems(items: List<FollowerItem>) {
        // Read before addAll so it marks where the new rows start; with 30 rows and 30 more
        // appended, the call becomes notifyItemRangeInserted(30, 30).
        val oldCount = adapter.items.size
        val newLength = items.size

        adapter.items.addAll(items)
        adapter.notifyItemRangeInserted(oldCount, newLength)
    }

    override fun loadMore() {
        paginationHandler.loadMore()
    }
}
