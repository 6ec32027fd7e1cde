// The history screen's load: the definition, then the list and the graph, then the statistics filter for the definition's type.
package velrato.android.ui.activity.presentation.screen.activity.history.model

import app.workout.contract.ActivityHistoryPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivityHistoryLoadCoroutine {

    /** Nothing is shown when the definition is not stored. */
    fun run(presenter: ActivityHistoryPresenter): Job = presenter.presenterScope().launch {
        val view = presenter.getView()
        val module = presenter.scheduleEventRetrieveInteractor
        val definition = module.loadDefinition(view.activityDefinitionRemoteIdValue) ?: return@launch
        val history = module.loadHistory(definition)
        view.onGraphItemsLoaded(definition, history.listItems)
        view.onGraphItemsLoadedForGraph(definition, history.graphItems)
        // The statistics filter applies its first option to the graph, so it comes after the graph.
        view.onActivityStatisticsItemClicked(definition)
    }
}
