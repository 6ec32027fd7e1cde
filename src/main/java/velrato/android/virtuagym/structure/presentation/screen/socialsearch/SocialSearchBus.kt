// Carries the search query typed in the social search bar to the result pages that search with it.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch

import app.model.ObservableLoader
import rx.subjects.BehaviorSubject

class SocialSearchBus : ObservableLoader() {

    fun queryChanged(query: String) {
        queryObservable.onNext(query)
    }

    companion object {
        /** The latest query; a page that subscribes late still gets it. Starts empty (no filter). */
        @JvmField
        val queryObservable: BehaviorSubject<String> = BehaviorSubject.create("")
    }
}
