package app.syvevio.display

import android.database.DatabaseUtils
import app.syvevio.storage.SyveVioTable
import app.database.extensions.executeQuery
import app.database.extensions.mapToList
import app.model.sql.SqlQueryBuilder
import syvevio.mapper.SyveVioDefinitionMapper
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition
import javax.inject.Inject
import kotlin.collections.CollectionsKt

class SyveVioDefinitionRepository {

    @Inject
    lateinit var mapper: SyveVioDefinitionMapper

    suspend fun findAllBySearchQuery(query: String?): List<SyveVioDefinition> {
        // "1" is always true, so a null query matches every row.
        var whereClause = "1"
        query?.let {
            // The trimmed query is wrapped in % and quoted by sqlEscapeString, so quotes in it
            // cannot end the literal. % and _ typed by the user still act as LIKE wildcards.
            val likeQuery = DatabaseUtils.sqlEscapeString("%${query.trim()}%")
            whereClause = SyveVioTable.nameColumn + " LIKE " + likeQuery
        }

        // Rows come back ordered by the ord column, so the list order follows the table ordering,
        // not the match.
        val sqlQuery = SqlQueryBuilder().selectAll()
                .appendList("FROM", SyveVioTable.tableName)
                .append("WHERE", whereClause)
                .appendList("ORDER BY", SyveVioTable.ordColumn + " ASC")
                .build()
        val cursor = sqlQuery.executeQuery()
        return cursor.mapToList(mapper)
    }

    suspend fun getAll(): List<SyveVioDefinition> {
        val sqlQuery = SqlQueryBuilder().selectAll()
                .appendList("FROM", SyveVioTable.tableName)
                .appendList("ORDER BY", SyveVioTable.ordColumn + " ASC")
                .build()
        val cursor = sqlQuery.executeQuery()
        return cursor.mapToList(mapper)
    }

    suspend fun getByType(metricType: String): SyveVioDefinition? {
        val sqlQuery = SqlQueryBuilder().selectAll()
                .appendList("FROM", SyveVioTable.tableName)
                .append("WHERE", SyveVioTable.typeColumn)
                .equalTo(metricType)
                .build()
        val cursor = sqlQuery.executeQuery()
        // The mapped list is passed to CollectionsKt.p, and its result, which may be null, is returned.
        return CollectionsKt.firstOrNull(cursor.mapToList(mapper))
    }

}
