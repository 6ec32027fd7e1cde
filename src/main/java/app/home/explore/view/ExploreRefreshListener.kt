// The explore tab's pull to refresh: its presenter reloads the cards.
package app.home.explore.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ExploreRefreshListener(private val fragment: HomeExploreFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.onRefresh()
    }
}
