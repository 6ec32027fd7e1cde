// An exercise's history: the member's earlier logged activities of one definition, newest first.
package activity.history

import app.actinst.schema.ActInstTable
import app.actinst.schema.ActivityRepository
import app.activity.mapping.Activity2
import app.model.sql.SqlQueryBuilder
import app.rx.awaitSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityHistoryInteractor {

    var activityRepository = ActivityRepository()

    /**
     * The done, not deleted activities of the definition with this server id, newest first; at
     * most [limit] of them (all for a limit of 0 or less).
     */
    suspend fun getHistory(definitionRemoteId: Long, limit: Long): List<Activity2> = withContext(Dispatchers.IO) {
        val builder = SqlQueryBuilder().selectAll()
        builder.clause("FROM", ActInstTable.tableName)
        builder.condition("WHERE", ActInstTable.actDefIdColumn)
        builder.isEqualTo(definitionRemoteId)
        builder.condition("AND", ActInstTable.deletedColumn)
        builder.isEqualTo(0)
        builder.condition("AND", ActInstTable.doneColumn)
        builder.isEqualTo(1)
        builder.clause("ORDER BY", ActInstTable.timestampColumn + " DESC")
        val history = activityRepository.query(builder.build()).awaitSingle()
        if (limit > 0) history.take(limit.toInt()) else history
    }

    /** The player page's history: as [getHistory], all of them for a limit of 0. */
    suspend fun getActivityHistory(definitionRemoteId: Long, limit: Long): List<Activity2> = getHistory(definitionRemoteId, limit)
}
