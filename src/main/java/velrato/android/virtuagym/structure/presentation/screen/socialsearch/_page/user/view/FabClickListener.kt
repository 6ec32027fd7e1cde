// The search button of the member search screen opens the search bar.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view

import android.view.View
import app.res.ids.ViewIds
import velrato.android.common.structure.presentation.widget.search.SearchBar

class FabClickListener(private val activity: SearchUsersActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<SearchBar>(ViewIds.search_bar).reveal(true)
    }
}
