// Reads plan definitions from the plan table of the app's database and maps each row through the plan definition cursor mapper.
package app.db.plan

import android.database.sqlite.SQLiteDatabase
import app.actinst.schema.ActInstTable
import app.actinst.schema.ActivityRepository
import app.activity.mapping.Activity2
import app.model.CursorMapper
import app.model.sql.SqlQueryBuilder
import app.plan.definition.PlanDefinition
import rx.Observable
import rx.Single
import velrato.android.virtuagym.Virtuagym
import workout.filter.WorkoutFilter

class PlanDefinitionRepository {

    /** Turns one plan row into a [PlanDefinition] (the plan definition mapper). */
    lateinit var planDefinitionMapper: CursorMapper<PlanDefinition>

    /** The app's database unless a caller sets another one. */
    var database: SQLiteDatabase? = null

    private fun db(): SQLiteDatabase = database ?: Virtuagym.db.readableDatabase

    /** The plans that match the filter, ordered by name, at most [limit] when given. */
    fun getPlanDefinitions(filter: WorkoutFilter, limit: Int?): Observable<List<PlanDefinition>> {
        val sql = toPlanQuery(filter, PlanQuery.ResultType.PLAN_DEFINITION, limit).buildQuery()
        return Observable.fromCallable { select(sql, emptyArray()) }
    }

    /** How many plans match the filter. */
    fun getPlanDefinitionCount(filter: WorkoutFilter, limit: Int?): Single<Int> {
        val sql = toPlanQuery(filter, PlanQuery.ResultType.COUNT, limit).buildQuery()
        return Single.fromCallable {
            db().rawQuery(sql, null).use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
        }
    }

    /** The plans a built query selects (its FROM/WHERE part, with its arguments), each with its days of activities. */
    fun queryPlanDefinitions(query: SqlQueryBuilder.Query): Single<List<PlanDefinition>> =
        Single.fromCallable { select(query.sql, query.args).map { withActivities(it) } }

    /**
     * The plan with its days of activities filled in: its own activities (those linked to it that
     * have no time), by day and order; a day without activities stays empty.
     */
    fun withActivities(plan: PlanDefinition): PlanDefinition {
        val localId = plan.localId ?: return plan
        val days = ArrayList<MutableList<Activity2>>()
        repeat(plan.dayNames.size) { days.add(ArrayList()) }
        val mapper = ActivityRepository.mapperForSettings()
        db().rawQuery("SELECT * FROM ${ActInstTable.tableName} WHERE ${ActInstTable.planDefinitionLocalIdColumn} = ?"
            + " AND ${ActInstTable.timestampColumn} IS NULL AND ${ActInstTable.deletedColumn} = 0"
            + " ORDER BY ${ActInstTable.dayIdColumn}, ${ActInstTable.ordColumn}", arrayOf(localId.toString())).use { cursor ->
            while (cursor.moveToNext()) {
                val activity = mapper.fromCursor(cursor) as Activity2
                val day = activity.dayId ?: 0
                while (days.size <= day) days.add(ArrayList())
                days[day].add(activity)
            }
        }
        plan.daysWithActivities = days
        return plan
    }

    /** The plans marked deleted that a built query selects; the query itself names the deleted flag. */
    fun queryDeletedPlanDefinitions(query: SqlQueryBuilder.Query): Single<List<PlanDefinition>> =
        queryPlanDefinitions(query)

    fun findByQuery(query: SqlQueryBuilder.Query): Single<List<PlanDefinition>> = queryPlanDefinitions(query)

    /** The stored plan with this server id, or null when none is stored. */
    fun findByRemoteId(remoteId: Long): Single<PlanDefinition?> = Single.fromCallable {
        select("SELECT * FROM ${PlanTable.tableName} WHERE ${PlanTable.planIdColumn} = ? LIMIT 1",
            arrayOf(remoteId.toString())).firstOrNull()
    }

    /** The stored plan with this local id; fails when there is none. */
    /** The images of the stored workouts, each once (the workout editor offers them). */
    fun getThumbnails(): Single<List<String>> = Single.fromCallable {
        val thumbnails = ArrayList<String>()
        db().rawQuery("SELECT DISTINCT ${PlanTable.thumbnailColumn} FROM ${PlanTable.tableName} WHERE ${PlanTable.thumbnailColumn} IS NOT NULL"
            + " AND ${PlanTable.thumbnailColumn} != '' AND ${PlanTable.deletedColumn} = 0", null).use { cursor ->
            while (cursor.moveToNext()) {
                thumbnails.add(cursor.getString(0))
            }
        }
        thumbnails as List<String>
    }

    fun getPlanDefinition(localId: Long): Single<PlanDefinition> = Single.fromCallable {
        select("SELECT * FROM ${PlanTable.tableName} WHERE ${PlanTable.idColumn} = ? LIMIT 1",
            arrayOf(localId.toString())).firstOrNull()
            ?: throw NoSuchElementException("No plan definition with id $localId")
    }

    private fun select(sql: String, args: Array<String>?): List<PlanDefinition> {
        val statement = if (sql.trimStart().startsWith("SELECT", ignoreCase = true)) sql else "SELECT * $sql"
        val plans = ArrayList<PlanDefinition>()
        db().rawQuery(statement, if (args == null || args.isEmpty()) null else args).use { cursor ->
            while (cursor.moveToNext()) {
                plans.add(planDefinitionMapper.fromCursor(cursor))
            }
        }
        return plans
    }

    private fun toPlanQuery(filter: WorkoutFilter, resultType: PlanQuery.ResultType, limit: Int?): PlanQuery =
        PlanQuery(resultType).apply {
            this.filter = filter.searchQuery
            clubInfo = filter.difficulty
            goals = filter.goals?.toMutableList()
            excludedEquipment = filter.excludedEquipmentNames
            if (filter.showOnlyCreatedByMe) {
                workoutTypes = setOf(PlanQuery.WorkoutType.CREATED_BY_USER)
            }
            this.limit = limit
        }
}
