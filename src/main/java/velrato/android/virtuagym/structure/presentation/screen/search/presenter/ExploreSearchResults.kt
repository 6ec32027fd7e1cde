// The explore search's results reach its presenter while the presenter's subscriptions are live:
// a lifecycle owner that is resumed until the screen pauses, and the observer handing results on.
package velrato.android.virtuagym.structure.presentation.screen.search.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.explore.search.presenter.ExploreSearchPresenter
import rx.subscriptions.Subscriptions
import velrato.android.search.presentation.model.ExploreSearchInteractor

class ExploreSearchResultsLifecycleOwner(presenter: ExploreSearchPresenter) : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    init {
        registry.currentState = Lifecycle.State.RESUMED
        // The presenter drops its subscriptions when the screen pauses; so does this owner.
        presenter.liveSubscriptions().add(Subscriptions.create { registry.currentState = Lifecycle.State.DESTROYED })
    }

    override fun getLifecycle(): Lifecycle = registry
}

class ExploreSearchResultsObserver(private val presenter: ExploreSearchPresenter) : Observer<ExploreSearchInteractor.SearchResults> {
    override fun onChanged(results: ExploreSearchInteractor.SearchResults) {
        presenter.onResults(results)
    }
}
