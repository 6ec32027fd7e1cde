/*
 * Shows paginated SearchItem results for a SocialSearchPresenter that drives it through the
 * SocialSearchView interface. onCreate reads the groups-allowed-to-post flag and injects the
 * presenter. onViewCreated builds the list, its adapter and a PaginationHandler, binds the view
 * and requests page 1. The flag picks which empty-state message is shown, and the presenter can
 * query it as well. Rx work is enabled on resume and disabled on pause.
 */
package app.social.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.strength.ComponentFactories
import app.pagination.PaginationHandler
import app.social.search.presenter.SocialSearchPresenter
import app.social.search.presenter.SocialSearchPresenter.SocialSearchView
import app.social.search.results.SearchItem
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.inject
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_social_search.*

class SocialSearchFragment : Fragment(), SocialSearchView {

    @Inject
    lateinit var presenter: SocialSearchPresenter
    private lateinit var adapter: SocialSearchAdapter
    private lateinit var paginationHandler: PaginationHandler

    // Stays false until onCreate reads it from the arguments.
    private var showOnlyGroupsAllowedToPost = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The double-bang throws without an arguments bundle; a missing key yields false.
        showOnlyGroupsAllowedToPost = arguments!!.getBoolean("extra_show_only_groups_allowed_to_post")

        // Injected here in onCreate, so the presenter is ready before onViewCreated and onResume
        // use it.
        ComponentFactories.createFragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_social_search, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Undone by enableRx in the next onResume.
        presenter.disableRx()
    }

    override fun onResume() {
        super.onResume()
        presenter.enableRx()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager
        adapter = SocialSearchAdapter()
        list.adapter = adapter

        // The page size is the literal 30 here.
        paginationHandler = PaginationHandler(list, layoutManager, 30).apply {
            listener = SocialSearchPageListener(this@SocialSearchFragment)
            enable()
        }

        presenter.bindView(this)
        // Binding comes first so that page 1's results have a view to reach; pages are numbered
        // from 1.
        presenter.loadPage(1)
    }

    override fun showList() {
        list.visibility = View.VISIBLE
    }

    override fun hideList() {
        list.visibility = View.GONE
    }

    override fun showNoContent() {
        no_content.visibility = View.VISIBLE

        // When true, the message refers to groups the user may post in; otherwise it is the plain
        // not-found text.
        if (showOnlyGroupsAllowedToPost) {
            no_content.setText(R.string.social_group_not_found_post)
        } else {
            no_content.setText(R.string.social_group_not_found)
        }
    }

    override fun hideNoContent() {
        no_content.visibility = View.GONE
    }

    override fun setItems(items: List<SearchItem>) {
        // Replaces all rows and forces a full rebind.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun appendItems(items: List<SearchItem>) {
        // Taken before addAll so the inserted range starts at the first new row; 30 existing rows
        // plus 10 new ones notify (30, 10).
        val oldCount = adapter.items.size
        val newLength = items.size

        adapter.items.addAll(items)
        adapter.notifyItemRangeInserted(oldCount, newLength)
    }

    override fun loadMore() {
        paginationHandler.loadMore()
    }

    // Lets the presenter read the flag through the view interface.
    override fun isShowOnlyGroupsAllowedToPost(): Boolean {
        return showOnlyGroupsAllowedToPost
    }
}
