/*
 * Builds the text of a SQLite SELECT over the plan table from a set of optional filters. A caller
 * creates a PlanQuery with a ResultType, sets the public fields it needs, and then calls
 * buildQuery(), which returns either all columns of the matching rows or a single count. Each
 * filter field adds its own ' AND (...)' group to the WHERE clause, and a field left at its
 * default adds nothing. buildEquipmentClause() supplies the groups for the included and excluded
 * equipment sets. Deleted rows and circuit trainings are always filtered out, and the rows come
 * sorted by name.
 */
package app.db.plan

import android.database.DatabaseUtils
import app.club.info.ClubInfo
import k.a.d.d.b.l.goal.Goal
import app.db.schema.SqlHelper

/**
 * One instance describes one query. The fields are plain mutable state that buildQuery() reads
 * only while it runs, so changing a field afterwards does not alter a string that was already
 * returned.
 */
class PlanQuery(val resultType: ResultType) {

    /**
     * Free text. After SqlHelper.stripSpecialChars it is split on runs of whitespace, and every
     * word must appear in the equipment or the name column. Null or empty adds nothing.
     */
    var filter: String? = null
    var clubInfo: ClubInfo? = null
    /**
     * A plan matches when its goal column equals the goal value of any listed Goal. Null or empty
     * adds nothing.
     */
    var goals: MutableList<Goal>? = null
    /**
     * The default 0 means no sessions-per-week filter. The value 5 matches five or more, and any
     * other number must match exactly.
     */
    var perWeek: Int? = 0
    /**
     * Appended as LIMIT when not null. Null returns all matching rows.
     */
    var limit: Int? = null
    /**
     * The chosen sources are ORed together. Only CLUB reads clubIds.
     */
    var workoutTypes: Set<WorkoutType> = emptySet()
    /**
     * A plan must carry at least one of these equipment keys.
     */
    var includedEquipment: Set<String> = emptySet()
    /**
     * A plan must carry none of these keys. Plans with no keys at all still match.
     */
    var excludedEquipment: Set<String> = emptySet()
    /**
     * Words that must not appear in the equipment text.
     */
    var excludedWords: Set<String> = emptySet()
    /**
     * These are matched against the privacy_setting column by each constant's id.
     */
    var privacySettings: Set<PrivacySetting> = emptySet()
    /**
     * Restricts results to rows with these _id values.
     */
    var planIds: Set<Long> = emptySet()
    /**
     * Read only when workoutTypes contains CLUB.
     */
    var clubIds: Set<Long> = emptySet()

    /**
     * PLAN_DEFINITION selects every column. COUNT returns one row with a single column named
     * count.
     */
    enum class ResultType {
        COUNT, PLAN_DEFINITION
    }

    enum class WorkoutType {
        CLUB, CREATED_BY_USER, PLATFORM
    }

    /**
     * Each constant carries the integer that is stored in the privacy_setting column.
     */
    enum class PrivacySetting(val id: Int) {
        ONLY_ME(0),
        EMPLOYEES_IN_CLUB(3),
        EVERYONE_IN_CLUB(6),
        EVERYONE_OF_VIRTUAGYM(9);

        /**
         * Returns the first constant whose id equals value and falls back to ONLY_ME for any other
         * number. For example, 6 gives EVERYONE_IN_CLUB and 4 gives ONLY_ME. The constant it is
         * called on plays no part in the result.
         */
        fun fromInt(value: Int): PrivacySetting {
            values().filter { it.id == value}.iterator().apply {
                return if (hasNext())
                    next()
                else ONLY_ME
            }
        }
    }

    /**
     * Turns a set of keys into one ' AND (...) ' group matched against the comma-separated
     * equipment_keys column. It returns an empty string when the set is null, empty or holds
     * all_equipment. With include, the items are ORed, and a key matches at the start, at the end,
     * in the middle, or as the whole value: {bike} gives ((equipment_keys LIKE 'bike,%' OR
     * equipment_keys LIKE '%,bike' OR equipment_keys LIKE '%,bike,%' OR equipment_keys = 'bike')).
     * With exclude, every operator is negated and the items and patterns are joined by AND.
     */
    fun buildEquipmentClause(equipment: Set<String>?, include: Boolean): String {
        val equals = if (include) "=" else "!="
        val like = if (include) "LIKE" else "NOT LIKE"
        val isNull = if (include) "IS NULL" else "IS NOT NULL"
        val delimiter: String = if (include) " OR " else " AND "
        return StringBuilder().apply{
            // all_equipment anywhere in the set lifts the restriction entirely, even when other
            // keys are listed beside it.
            if (equipment != null && equipment.isNotEmpty() && !equipment.contains("all_equipment")) {
                append(" AND (")
                equipment.forEachIndexed { index, equipmentItem ->
                    run {
                        if (index > 0) append(delimiter)
                        // without_equipment is matched by the absence of keys: IS NULL when
                        // included and IS NOT NULL when excluded.
                        if (equipmentItem == "without_equipment")
                            append("${PlanTable.equipmentKeysColumn} $isNull")
                        else {
                            append("(")
                            // sqlEscapeString wraps each pattern in single quotes and doubles any
                            // quote inside the key, so the key reaches the SQL as a literal.
                            append("${PlanTable.equipmentKeysColumn} $like ${DatabaseUtils.sqlEscapeString("$equipmentItem,%")}")
                            append(delimiter)
                            append("${PlanTable.equipmentKeysColumn} $like ${DatabaseUtils.sqlEscapeString("%,$equipmentItem")}")
                            append(delimiter)
                            append("${PlanTable.equipmentKeysColumn} $like ${DatabaseUtils.sqlEscapeString("%,$equipmentItem,%")}")
                            append(delimiter)
                            append("${PlanTable.equipmentKeysColumn} $equals ${DatabaseUtils.sqlEscapeString(equipmentItem)}")
                            // For exclusion, AND binds tighter than OR, so each item's group reads
                            // (all four mismatches) OR equipment_keys IS NULL. That lets rows
                            // without keys pass.
                            if (!equipment.contains("all_equipment") && !include)
                                append(" OR ${PlanTable.equipmentKeysColumn} IS NULL")
                            append(")")
                        }
                    }
                }
                append(") ")
            }
        }.toString()
    }

    /**
     * Appends SELECT, FROM, the WHERE conditions, ORDER BY and an optional LIMIT in that fixed
     * order. With every field at its default, a COUNT query reads SELECT COUNT(0) AS count FROM
     * plan AS def WHERE deleted = 0 AND (is_circuit_training = 0 OR is_circuit_training IS NULL)
     * ORDER BY name COLLATE NOCASE ASC.
     */
    fun buildQuery(): String {
        return StringBuilder().apply {
            when (resultType) {
                ResultType.PLAN_DEFINITION -> append("SELECT *")
                ResultType.COUNT -> append("SELECT COUNT(0) AS count")
            }
            append(" FROM ").append(PlanTable.getTableName()).append(" AS def")
            // This is the only condition without a leading AND, so it has to stay first. Rows
            // whose deleted value is NULL fail it as well.
            append(" WHERE ").append(PlanTable.deletedColumn).append(" = 0")
            // Each word becomes one (equipment LIKE '%word%' OR name LIKE '%word%') group, and the
            // groups are ANDed. If stripSpecialChars leaves 'blue run' as it is, the result is AND
            // ((equipment LIKE '%blue%' OR name LIKE '%blue%') AND (equipment LIKE '%run%' OR name
            // LIKE '%run%')).
            append(filter?.let {
                if (it.isNotEmpty()) {
                    it.let { SqlHelper.stripSpecialChars(it) }
                            .split("\\s+".toRegex())
                            .let {
                                if (it.isNotEmpty()) {
                                    StringBuilder().apply {
                                        append(" AND (")
                                        it.forEachIndexed { index, wordPart ->
                                            run {
                                                if (index > 0) append(" AND ")
                                                append("(")
                                                append(
                                                        StringBuilder()
                                                                .append(PlanTable.getEquipmentColumn())
                                                                .append(" LIKE '%")
                                                                .append(wordPart)
                                                                .append("%'")
                                                                .toString()
                                                )
                                                append(" OR ")
                                                append(
                                                        StringBuilder()
                                                                .append(PlanTable.nameColumn)
                                                                .append(" LIKE '%")
                                                                .append(wordPart)
                                                                .append("%'")
                                                                .toString()
                                                )
                                                append(")")
                                            }
                                        }
                                    }.append(") ")
                                    .toString()
                                } else ""
                            }
                } else null
            } ?: "")
            // The types are ORed. For example, {CLUB, PLATFORM} with clubIds {12} gives AND
            // ((clubid IN (12) ) OR clubid IS NULL AND is_custom = 0 ). The inner AND of PLATFORM
            // binds tighter than the OR around it, so it stays a single alternative.
            append(
                    workoutTypes.let {
                        if (it.isEmpty())
                            ""
                        else StringBuilder().apply {
                            it.let {
                                append(" AND (")
                                it.forEachIndexed { index, workoutType ->
                                    run {
                                        if (index > 0) append(" OR ")
                                        if (workoutType == WorkoutType.CLUB) {
                                            append("(")
                                            append(StringBuilder()
                                                    .append(PlanTable.getClubIdColumn())
                                                    .append(" IN (")
                                                    .append(clubIds.joinToString())
                                                    .append(')')
                                                    .toString())
                                            append(" )")
                                        } else if (workoutType == WorkoutType.CREATED_BY_USER)
                                            // CREATED_BY_USER keeps the rows whose is_mine is 1.
                                            append(StringBuilder()
                                                    .append(PlanTable.getIsMineColumn())
                                                    .append(" = 1")
                                                    .toString())
                                        else if (workoutType == WorkoutType.PLATFORM)
                                            append(StringBuilder()
                                                    .append(PlanTable.getClubIdColumn())
                                                    .append(" IS NULL AND ")
                                                    .append(PlanTable.getIsCustomColumn())
                                                    .append(" = 0")
                                                    .toString())
                                    }
                                }
                                append(" )")
                            }
                        }.toString()
                    }
            )
            // The included and excluded sets each get their own group, and both groups must hold.
            if (includedEquipment.isNotEmpty()) {
                append(buildEquipmentClause(includedEquipment, true))
            }
            if (excludedEquipment.isNotEmpty()) {
                append(buildEquipmentClause(excludedEquipment, false))
            }
            // Each word must be absent from the equipment text as a substring. The closing OR
            // binds looser than the ANDs, so plans with NULL equipment pass this group. For
            // example, {mat, bar} gives AND ((equipment NOT LIKE '%mat%') AND (equipment NOT LIKE
            // '%bar%') OR equipment IS NULL).
            if (excludedWords.isNotEmpty()) {
                append(
                        StringBuilder().apply {
                            append(" AND (")
                            excludedWords.forEachIndexed { index, searchString ->
                                run {
                                    if (index > 0) append(" AND ")
                                    append(
                                            StringBuilder()
                                                    .append('(')
                                                    .append(PlanTable.getEquipmentColumn())
                                                    .append(" NOT LIKE ")
                                                    .append(DatabaseUtils.sqlEscapeString("%${searchString}%"))
                                                    .append(')')
                                                    .toString()
                                    )
                                }
                            }
                            append(
                                    StringBuilder()
                                            .append(" OR ")
                                            .append(PlanTable.getEquipmentColumn())
                                            .append(" IS NULL")
                                            .toString()
                            )
                            append(") ")
                        }.toString()
                )
            }

            append("")
            append(
                clubInfo.let { clubInfo ->
                    if (clubInfo != null) {
                        StringBuilder()
                                .append(" AND ")
                                .append(PlanTable.difficultyColumn)
                                .append(" = ")
                                .append(clubInfo.id)
                                .toString()
                    } else ""
                }
            )
            // The goals are ORed on the goal column. Two goals with values 1 and 3 give AND (goal
            // = 1 OR goal = 3).
            append(goals.let { goals ->
                if (goals != null && goals.isNotEmpty())
                    goals.let {
                        var query = " AND ("
                        it.forEachIndexed { index, goal ->
                            run {
                                if (index > 0) query += " OR "
                                query += StringBuilder()
                                        .append(PlanTable.goalColumn)
                                        .append(" = ")
                                        .append(goal.goal)
                                        .toString()
                            }
                        }
                        query + ")"
                    }
                else ""
            })
            // The value 0 adds nothing. The value 5 becomes perweek >= 5, and any other number
            // becomes an exact match, so 3 gives AND perweek = 3.
            append(perWeek.let { perWeek ->
                if (perWeek == null || perWeek != 0)
                    StringBuilder()
                        .append(" AND ")
                        .append(PlanTable.perWeekColumn)
                        .append(if (perWeek == null || perWeek != 5) " = $perWeek" else " >= 5")
                        .toString()
                else ""
            }
            )
            // The settings are ORed by id. {ONLY_ME, EVERYONE_IN_CLUB} gives AND
            // (privacy_setting=0 OR privacy_setting=6 ).
            append(
                    StringBuilder()
                            .apply {
                                if (privacySettings.isNotEmpty()) {
                                    append(" AND (")
                                    privacySettings.forEachIndexed { index, privacySetting ->
                                        run {
                                            if (index > 0) append(" OR ")
                                            append(
                                                    StringBuilder()
                                                            .append(PlanTable.getPrivacySettingColumn())
                                                            .append("=")
                                                            .append(privacySetting.id)
                                                            .toString()
                                            )
                                        }
                                    }
                                    append(" ) ")
                                }
                            }
                            .toString()
            )
            // The default ', ' separator of joinToString turns {4, 7} into AND (_id IN (4, 7)).
            append(
                    StringBuilder()
                            .apply {
                                if (planIds.isNotEmpty()) {
                                    append(" AND (")
                                    append(PlanTable.idColumn)
                                    append(" IN (${planIds.joinToString()})")
                                    append(") ")
                                }
                            }
                            .toString()
            )
            // This is added unconditionally, so circuit training plans never appear, while NULL
            // counts as not circuit training.
            append(" AND (${PlanTable.isCircuitTrainingColumn} = 0 OR ${PlanTable.isCircuitTrainingColumn} IS NULL)")
            // NOCASE ignores the case of ASCII letters only.
            append(" ORDER BY ").append(PlanTable.nameColumn).append(" COLLATE NOCASE ASC")
            // SQLite needs LIMIT after ORDER BY, which is why it comes last.
            limit.let { limit ->
                if (limit != null) {
                    append(
                            StringBuilder()
                                    .append(" LIMIT ")
                                    .append(limit)
                                    .toString()
                    )
                }
            }
        }.toString()
    }
}
