// Presenter of the progress metrics selector: the member's selected body metrics in their order,
// a search over the metric definitions whose tapped result joins the selection, and a removed
// metric leaving it. The screen keeps the selection when it closes.
package velrato.android.common.structure.presentation.progress.selector.presenter

import android.os.Handler
import android.os.Looper
import app.adapter.AdapterItem
import app.analytics.events.AnalyticsTracker
import app.syvevio.display.SyveVioDefinitionRepository
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.subscriptions.CompositeSubscription

class ProgressMetricsSelectorPresenter {
    lateinit var view: ProgressMetricsSelectorView
    lateinit var definitionRepository: SyveVioDefinitionRepository
    lateinit var bodyMetricsInteractor: BodyMetricsInteractor
    lateinit var analyticsInteractor: AnalyticsTracker
    val subscriptions = CompositeSubscription()
    private val scope = CoroutineScope(SupervisorJob() + mainThread)
    private var searchJob: Job? = null

    interface ProgressMetricsSelectorView {
        fun hideSearchBar()
        fun showSearchBar()
        fun hideSelectList()
        fun showSelectList()
        fun hideSearchList()
        fun showSearchList()
        fun showEmptyState()
        fun hideEmptyState()
        fun setList(items: List<AdapterItem>)
        fun setSearchList(items: List<AdapterItem>)
        fun getAllItems(): List<AdapterItem>
        fun removeItem(item: AdapterItem)
        fun addItem(item: AdapterItem, position: Int)
        fun goBack()
    }

    /** Shows the selected metrics in the member's order. */
    fun onViewCreated(view: ProgressMetricsSelectorView) {
        this.view = view
        scope.launch {
            val definitions = withContext(Dispatchers.IO) { definitionRepository.getAll() }
            val items = bodyMetricsInteractor.getSelectedItems(definitions)
            view.setList(items)
            if (items.isEmpty()) view.showEmptyState() else view.hideEmptyState()
        }
    }

    fun onSearchClicked() {
        view.showSearchBar()
        view.hideSelectList()
        view.showSearchList()
        onSearchQueryChanged("")
    }

    /** The metrics whose name holds the query and that are not selected yet. */
    fun onSearchQueryChanged(query: String) {
        searchJob?.cancel()
        searchJob = scope.launch {
            val found = withContext(Dispatchers.IO) { definitionRepository.findAllBySearchQuery(query) }
            val items = bodyMetricsInteractor.getUnselectedItems(found, view.getAllItems())
            view.setSearchList(items)
            if (items.isEmpty()) view.showEmptyState() else view.hideEmptyState()
        }
    }

    fun onSearchClosed() {
        view.hideSearchList()
        view.showSelectList()
        if (view.getAllItems().isEmpty()) view.showEmptyState() else view.hideEmptyState()
    }

    /** A found metric joins the selection at its end. */
    fun onSearchItemClicked(item: AdapterItem) {
        view.addItem(item, view.getAllItems().size)
        view.hideSearchBar()
        onSearchClosed()
    }

    fun onRemoveClicked(item: AdapterItem) {
        view.removeItem(item)
        if (view.getAllItems().isEmpty()) view.showEmptyState()
    }

    private companion object {
        val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher()
    }
}
