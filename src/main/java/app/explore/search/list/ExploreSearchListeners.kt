// What the explore search's rows tell their screen: a tapped result, and a category's "show all".
package app.explore.search.list

import velrato.android.search.presentation.model.ExploreSearchInteractor.SearchCategory

interface ExploreSearchItemListener : ExploreSearchResultViewHolder.ResultListener

interface ExploreShowAllListener : ExploreSearchHeaderViewHolder.HeaderListener {
    fun onShowAllClick(type: SearchCategory)

    override fun onActionClick(category: SearchCategory) {
        onShowAllClick(category)
    }
}
