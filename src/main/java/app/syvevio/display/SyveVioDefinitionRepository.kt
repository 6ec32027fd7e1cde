/*
 * Reads SyveVioDefinition rows from SyveVioTable using SQL built by SqlQueryBuilder. Each query
 * runs through executeQuery, and the cursor is turned into models by the injected mapper, which
 * must be set before any method runs.
 */
package app.syvevio.display

import android.database.DatabaseUtils
import app.syvevio.storage.SyveVioTable
import app.ui.extensions.executeQuery
import app.ui.extensions.mapWith as mapToList
import app.model.sql.SqlQueryBuilder
import syvevio.mapper.SyveVioDefinitionMapper
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition
import javax.inject.Inject

class SyveVioDefinitionRepository {

    @Inject
    lateinit var mapper: SyveVioDefinitionMapper

    suspend fun findAllBySearchQuery(query: String?): List<SyveVioDefinition> {
        // "1" is always true, so a null query returns every row, sorted by ORD like getAll.
        var whereClause = "1"
        query?.let {
            // The escaping quotes the pattern. For example, " ab " becomes '%ab%', which matches
            // any name containing "ab". A % or _ the user types still acts as a wildcard.
            val likeQuery = DatabaseUtils.sqlEscapeString("%${query.trim()}%")
            whereClause = SyveVioTable.NAME + " LIKE " + likeQuery
        }

        val sqlQuery = SqlQueryBuilder().selectAll()
                .appendList("FROM", SyveVioTable.TABLE)
                .append("WHERE", whereClause)
                .appendList("ORDER BY", SyveVioTable.ORD + " ASC")
                .build()
        val cursor = executeQuery(sqlQuery)
        return cursor.mapToList(mapper).map { it as SyveVioDefinition }
    }

    suspend fun getAll(): List<SyveVioDefinition> {
        val sqlQuery = SqlQueryBuilder().selectAll()
                .appendList("FROM", SyveVioTable.TABLE)
                .appendList("ORDER BY", SyveVioTable.ORD + " ASC")
                .build()
        val cursor = executeQuery(sqlQuery)
        return cursor.mapToList(mapper).map { it as SyveVioDefinition }
    }

    /**
     * Returns the first row whose TYPE equals metricType, or null when there is none.
     */
    suspend fun getByType(metricType: String): SyveVioDefinition? {
        val sqlQuery = SqlQueryBuilder().selectAll()
                .appendList("FROM", SyveVioTable.TABLE)
                .append("WHERE", SyveVioTable.TYPE)
                .equalTo(metricType)
                .build()
        val cursor = executeQuery(sqlQuery)
        // The mapped list is passed to CollectionsKt.p, and its result, which may be null, is returned.
        return cursor.mapToList(mapper).firstOrNull() as SyveVioDefinition?
    }

}
