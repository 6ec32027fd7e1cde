/*
 * Loads the joined, non-pending groups from the local fitgroup table, largest first, by building a
 * SQL query, running it through ViewUtils and turning each cursor row into a GroupItem with
 * mapper.
 */
package app.groups.entity

import velrato.android.common.structure.data.db.Repository
import app.model.sql.SqlQueryBuilder
import velrato.android.common.structure.data.db.RepositoryQueries as ViewUtils

class GroupOverviewItemRepository : Repository<GroupItem>() {

    /**
     * Must be set before findJoined runs; as a lateinit property it throws if read while unset.
     */
    lateinit var mapper: GroupCursorMapper

    suspend fun findJoined(): List<GroupItem> {
        val builder = SqlQueryBuilder()
        builder

                .select(
                        "group_id",
                        "name",
                        "avatar",
                        "joined"
                )
                .addClause("FROM", "fitgroup")

                .addCondition("WHERE", "joined")
                .addValue(1)

                .addCondition("AND", "pending_invitation")
                .addValue(0)

                .addClause("ORDER BY", "nr_members DESC")


        val sql = builder.build()

        val cursor = ViewUtils.query(sql)
        return ViewUtils.mapCursor(cursor, mapper)
    }
}
