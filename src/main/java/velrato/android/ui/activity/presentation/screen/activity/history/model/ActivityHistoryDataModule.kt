// The history screen's data: the done activities of one definition that the member logged, as list and graph items.
package velrato.android.ui.activity.presentation.screen.activity.history.model

import activity.history.ActivityHistoryInteractor
import app.activity.definition.ActivityDefinition
import user.profile.UserProfile
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem

class ActivityHistoryDataModule {

    /** The member whose history is shown (the active client when acting as another user). */
    lateinit var dataSource: UserProfile

    lateinit var interactorModule: ActivityHistoryInteractorModule

    var historyInteractor = ActivityHistoryInteractor()

    /** The list runs newest first and the graph oldest first: the two mirror each other. */
    class History(val listItems: List<ActivityHistoryListItem>, val graphItems: List<ActivityHistoryGraphItem>)

    suspend fun loadHistory(definition: ActivityDefinition): History {
        val userId = dataSource.activeClientId
        val activities = historyInteractor.getHistory(definition.id, 0L)
            .filter { it.userId == null || it.userId == userId }
        return History(
            activities.map { interactorModule.toListItem(definition, it) },
            activities.reversed().map { interactorModule.toGraphItem(it) }
        )
    }
}
