// The history screen's loading: the exercise's definition and the member's earlier sessions of it as list and graph items.
package velrato.android.ui.activity.presentation.screen.activity.history.model

import app.activity.definition.ActivityDefinition
import app.mivolin.schema.ActivityDefinitionRepository
import app.rx.awaitSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityHistoryPresenterModule {

    lateinit var repository: ActivityDefinitionRepository

    lateinit var dataModule: ActivityHistoryDataModule

    /** The stored definition with this server id, or null when there is none. */
    suspend fun loadDefinition(definitionRemoteId: Long): ActivityDefinition? = withContext(Dispatchers.IO) {
        repository.findByRemoteId(definitionRemoteId).awaitSingle()
    }

    /** The sessions of the definition, read once: the list newest first, the graph oldest first. */
    suspend fun loadHistory(definition: ActivityDefinition): ActivityHistoryDataModule.History =
        dataModule.loadHistory(definition)
}
