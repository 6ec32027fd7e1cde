/*
 * Stores the latest search text on the presenter, then either starts a search or shows the empty
 * state.
 */
package app.explore.search.presenter

suspend fun ExploreSearchPresenter.onSearchTextChanged(searchText: String?) {
    this.searchText = searchText
    // Null, "" and whitespace such as "  " skip the search and show the no-results state. The text
    // is still stored first.
    if (searchText != null && !searchText.isBlank()) {
        searchInteractor.search(searchText)
    } else {
        view.showHasNoResultsState(null)
    }
}
