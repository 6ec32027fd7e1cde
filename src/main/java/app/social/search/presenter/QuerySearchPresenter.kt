// Base of the social search pages' presenters: follows the typed query and loads a page for it.
package app.social.search.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchBus

abstract class QuerySearchPresenter {

    protected val subscriptions = CompositeSubscription()
    protected val loads = CompositeSubscription()
    protected var query: String = SocialSearchBus.queryObservable.value ?: ""

    /** True when a load was dropped because the page was paused; it is redone on resume. */
    private var reloadOnResume = false
    protected var loading = false

    /** Loads one page of results for the query; page 1 replaces the list. */
    abstract fun loadPage(page: Int)

    /** Follows the typed query: a new query loads its first page. */
    fun enableRx() {
        subscriptions.add(SocialSearchBus.queryObservable
                .distinctUntilChanged()
                .filter { it != query }
                .subscribe { newQuery ->
                    query = newQuery
                    loadPage(1)
                })
        if (reloadOnResume) {
            reloadOnResume = false
            loadPage(1)
        }
    }

    /** Stops following the query and drops a running load, so the paused page is not touched. */
    fun disableRx() {
        subscriptions.clear()
        if (loading) {
            reloadOnResume = true
            loading = false
        }
        loads.clear()
    }
}
