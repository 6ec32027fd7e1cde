/*
 * Exposes one shared PublishSubject of SearchItem, reachable from Java as a static field.
 */
package app.social.search.results

import app.model.ObservableLoader
import app.social.search.results.SearchItem

class SearchResultsRelay : ObservableLoader() {
    companion object {
        @JvmField
        val resultsSubject: rx.subjects.PublishSubject<SearchItem> = rx.subjects.PublishSubject.create()
    }
}
