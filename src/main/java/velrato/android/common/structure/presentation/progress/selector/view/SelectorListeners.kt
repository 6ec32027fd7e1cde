// The progress metrics selector's search: the fab opens the search bar, typed text searches the
// metrics, and closing the bar shows the selected metrics again; the item animator of its lists.
package velrato.android.common.structure.presentation.progress.selector.view

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import velrato.android.common.structure.presentation.widget.search.SearchBar

class SearchFabClickListener(private val activity: ProgressMetricsSelectorActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.presenter.onSearchClicked()
}

class SearchQueryListener(private val activity: ProgressMetricsSelectorActivity) : SearchBar.OnQueryTextChangedListener {
    override fun onQueryTextChanged(text: String) = activity.presenter.onSearchQueryChanged(text)
}

class SearchBarClosedListener(private val activity: ProgressMetricsSelectorActivity) : SearchBar.SearchBarClosedListener {
    override fun onSearchBarClosed() = activity.presenter.onSearchClosed()
}

class BodyMetricsItemAnimator : DefaultItemAnimator()
