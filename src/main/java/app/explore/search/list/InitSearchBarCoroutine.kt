/*
 * Waits 200 ms and then focuses the explore search bar's input. It is suspend, so it must be
 * called from a coroutine.
 */
package app.explore.search.list

import velrato.android.common.structure.presentation.widget.search.FixedSearchBar
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity
import app.res.ids.ViewIds
import kotlinx.coroutines.delay

suspend fun ExploreSearchActivity.initSearchBar() {
    // The delay suspends without blocking the main thread. If the calling scope is cancelled
    // during the wait, focus is never requested.
    delay(200)
    findViewById<FixedSearchBar>(ViewIds.search_bar).focusSearchInput()
}
