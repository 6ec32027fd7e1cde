// The search button of the social search screen opens the search bar.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view

import android.view.View
import app.res.ids.ViewIds
import velrato.android.common.structure.presentation.widget.search.SearchBar

class SocialSearchFabListener(private val activity: SocialSearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<SearchBar>(ViewIds.search_bar).reveal(true)
    }
}
