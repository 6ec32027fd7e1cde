// Hands the typed query of the member search bar to the members page.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view

import velrato.android.common.structure.presentation.widget.search.SearchBar

class QueryChangedListener(private val activity: SearchUsersActivity) : SearchBar.OnQueryTextChangedListener {
    override fun onQueryTextChanged(text: String) {
        activity.socialSearchBus.queryChanged(text)
    }
}
