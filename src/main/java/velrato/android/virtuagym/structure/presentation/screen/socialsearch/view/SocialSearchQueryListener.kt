// Hands the typed query of the social search bar to the result pages.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view

import velrato.android.common.structure.presentation.widget.search.SearchBar
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchBus

class SocialSearchQueryListener(private val activity: SocialSearchActivity) : SearchBar.OnQueryTextChangedListener {
    override fun onQueryTextChanged(text: String) {
        if (!activity.isFinishing) {
            SocialSearchBus().queryChanged(text)
        }
    }
}
