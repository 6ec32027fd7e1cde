// A tap on the explore tab's search bar opens the explore search (ExploreSearchActivity, named by
// its class name: the search screen comes into the build on its own).
package app.home.explore.view

import android.content.Intent
import android.view.View

class SearchBarClickListener(private val fragment: HomeExploreFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.startActivity(Intent().setClassName(fragment.requireContext(), EXPLORE_SEARCH))
    }

    companion object {
        const val EXPLORE_SEARCH = "velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity"
    }
}
