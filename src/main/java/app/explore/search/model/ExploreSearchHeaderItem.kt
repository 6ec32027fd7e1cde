// The header row of a category in the explore search's results: its title and, where shown, the
// "show all" action.
package app.explore.search.model

import app.adapter.AdapterItem
import velrato.android.search.presentation.model.ExploreSearchInteractor

class ExploreSearchHeaderItem(
    @JvmField val title: String,
    showHeader: Boolean,
    @JvmField val category: ExploreSearchInteractor.SearchCategory
) : AdapterItem {

    /** Whether the header shows its "show all" action. */
    @JvmField
    val showTopAction: Boolean = showHeader

    override fun getViewType(): Int = 0

    override fun getItemId(): Long = category.ordinal.toLong()
}
