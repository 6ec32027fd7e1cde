/*
 * Holds the column names and SQL statements for the actinst table, and creates or upgrades that
 * table through the DatabaseCallback hooks. The companion init block sets every lateinit name and
 * then builds the create-table statement and five create-index statements from those names. All of
 * this is ready as soon as the class is first touched. onCreate runs the table statement before
 * its indexes, and onUpgrade adds single columns for two exact old versions. Fixed constants and
 * version-named getters hand the same strings to other readers, so a name changed in init reaches
 * the getters but not the literal constants.
 */
package app.actinst.schema

import android.database.sqlite.SQLiteDatabase
import app.mivolin.schema.MivoLinTable
import app.db.plan.PlanTable
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper

/**
 * Обёртка над таблицей actinst. Содержит в себе информацию о схеме и функцию апгрейда базы.
 */
@Suppress("MemberVisibilityCanPrivate")
class ActInstTable : DatabaseCallback {

    /**
     * The table statement runs first because each index statement names actinst and would fail if
     * the table were missing. The companion init has already built every statement here, since the
     * class is initialized once an instance exists.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
        db.execSQL(indexActDefIdSql)
        db.execSQL(indexPlanIdSql)
        db.execSQL(indexTimestampSql)
        db.execSQL(indexUserIdSql)
        db.execSQL(indexEventIdSql)
    }

    /**
     * Each branch tests one exact old version with ==, so an oldVersion of 4 or 117 changes
     * nothing here. Both added columns are also in createTableSql, so fresh installs get them
     * without this path.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 3) {
            // With the init values, this builds "alter table actinst add column personal_note
            // TEXT".
            SqlHelper.execSafely(
                db,
                StringBuilder().append("alter table ").append(tableName).append(" add column ")
                    .append(personalNoteColumn).append(" TEXT").toString()
            )
        }
        if (oldVersion == 118) {
            // This builds "alter table actinst add column event_id TEXT". The index below needs
            // this column to exist, so this step must stay ahead of it.
            SqlHelper.execSafely(
                db,
                StringBuilder().append("alter table ").append(tableName).append(" add column ").append(eventIdColumn)
                    .append(" TEXT").toString()
            )
            // This runs directly on db rather than through SqlHelper.execSafely, and the statement
            // has no "if not exists". The actinst_event_id_idx index must therefore not exist yet
            // when upgrading from 118.
            db.execSQL(indexEventIdSql)
        }
    }

    /**
     * Columns, columns and COLUMNS all point to this same companion, so a name read through any of
     * them is the same string.
     */
    companion object {
        /** The column set itself, under the name Java callers read it by (ActInstTable.Columns). */
        @JvmField val Columns: Companion = this
        /** The same, under the name the heart rate sync reads it by. */
        @JvmField val columns: Companion = this
        /**
         * Each lateinit name below gets its value in the companion init block. The SQL fields are
         * built last there because building them reads the column names, and reading an unset
         * lateinit throws UninitializedPropertyAccessException.
         */
        lateinit var tableName: String
        lateinit var idColumn: String
        lateinit var actInstIdColumn: String
        lateinit var actDefIdColumn: String
        lateinit var userIdColumn: String
        lateinit var doneColumn: String
        lateinit var kcalColumn: String
        lateinit var restPeriodColumn: String
        lateinit var restAfterExerciseColumn: String
        lateinit var coachNoteColumn: String
        lateinit var personalNoteColumn: String
        lateinit var externalActivityIdColumn: String
        lateinit var externalOriginColumn: String
        lateinit var clientIdColumn: String
        lateinit var eventIdColumn: String
        lateinit var stepsColumn: String
        lateinit var durationColumn: String
        lateinit var distanceColumn: String
        lateinit var speedColumn: String
        lateinit var setTypeColumn: String
        lateinit var repsColumn: String
        lateinit var secondsInSetsColumn: String
        lateinit var weightsColumn: String
        lateinit var restsAfterSetsColumn: String
        lateinit var linkedToNextInOrderColumn: String
        lateinit var planInstLocalIdColumn: String
        lateinit var planInstIdColumn: String
        lateinit var planDefinitionLocalIdColumn: String
        lateinit var planIdColumn: String
        lateinit var dayIdColumn: String
        lateinit var dayNameColumn: String
        lateinit var modifiedColumn: String
        lateinit var timestampColumn: String
        lateinit var ordColumn: String
        lateinit var dirtyColumn: String
        lateinit var deletedColumn: String
        /**
         * These are the six statements onCreate runs; the version-named getters below return the
         * same values.
         */
        lateinit var createTableSql: String
        lateinit var indexActDefIdSql: String
        lateinit var indexPlanIdSql: String
        lateinit var indexTimestampSql: String
        lateinit var indexUserIdSql: String
        lateinit var indexEventIdSql: String

        /** The companion itself, under the name the schema upgrade helper reads it by. */
        @JvmField
        val COLUMNS = this

        /** The table name, as the schema upgrade helper reads it. */
        @JvmField
        val TABLE: String = "actinst"

        // The names the habit week query (HabitActivityLoader) reads the logged activities by.
        @JvmField
        val TABLE_NAME: String = "actinst"
        /**
         * These literals are written out separately from the init values. Renaming timestamp,
         * actdefid, deleted or user_id in init would leave these names pointing at the old
         * columns.
         */
        @JvmField
        val START_TIME: String = "timestamp"
        @JvmField
        val ACTIVITY_DEF_ID: String = "actdefid"
        @JvmField
        val DELETED: String = "deleted"
        @JvmField
        val USER_ID: String = "user_id"

        // The statements and columns the schema upgrade steps run or add, named by the version
        // that adds them.
        fun getFirstStatementV27(): String = indexActDefIdSql
        fun getSecondStatementV27(): String = indexPlanIdSql
        fun getThirdStatementV27(): String = indexTimestampSql
        /**
         * dayid is declared integer and dayname text in createTableSql, matching the type each
         * getter name carries.
         */
        fun getIntegerColumnV27(): String = dayIdColumn
        fun getTextColumnV27(): String = dayNameColumn
        fun getTextColumnV49(): String = coachNoteColumn
        fun getFirstTextColumnV65(): String = externalActivityIdColumn
        fun getSecondTextColumnV65(): String = externalOriginColumn
        fun getTextColumnV69(): String = secondsInSetsColumn
        fun getFirstIntegerColumnV70(): String = planInstLocalIdColumn
        fun getSecondIntegerColumnV70(): String = planDefinitionLocalIdColumn
        fun getFirstIntegerColumnV72(): String = clientIdColumn
        fun getSecondIntegerColumnV72(): String = stepsColumn
        /** Version 72: rows with a done value are the user's own logged activities. */
        fun getCheckedColumnV72(): String = doneColumn
        fun getStatementV72(): String = indexUserIdSql
        fun getIntegerColumnV76(): String = restAfterExerciseColumn
        fun getFirstTextColumnV76(): String = setTypeColumn
        /** Version 76: the per-set rests, filled from the single rest period for five sets. */
        fun getSecondTextColumnV76(): String = restsAfterSetsColumn
        fun getSourceColumnV76(): String = restPeriodColumn
        fun getIntegerColumnV77(): String = linkedToNextInOrderColumn

        /**
         * This runs once during class initialization, after the constant fields above it, because
         * Kotlin runs companion initializers in textual order.
         */
        init {
            tableName = "actinst"
            idColumn = "_id"
            actInstIdColumn = "actinstid"
            // The activity definition id column reuses MivoLinTable's name, so both tables
            // hold it under the same column name.
            actDefIdColumn = MivoLinTable.actDefIdColumn
            userIdColumn = "user_id"
            doneColumn = "done"
            kcalColumn = "kcal"
            // inst_rest_period is not among the columns createTableSql declares;
            // getSourceColumnV76 returns it as the source the version 76 step reads.
            restPeriodColumn = "inst_rest_period"
            restAfterExerciseColumn = "inst_rest_after_exercise"
            coachNoteColumn = "coach_note"
            personalNoteColumn = "personal_note"
            externalActivityIdColumn = "external_activity_id"
            externalOriginColumn = "external_origin"
            clientIdColumn = "client_id"
            eventIdColumn = "event_id"
            stepsColumn = "steps"
            durationColumn = "duration"
            distanceColumn = "distance"
            speedColumn = "speed"
            setTypeColumn = "set_type"
            repsColumn = "reps"
            secondsInSetsColumn = "seconds_in_sets"
            weightsColumn = "weights"
            restsAfterSetsColumn = "rests_after_sets"
            linkedToNextInOrderColumn = "linked_to_next_in_order"
            planInstLocalIdColumn = "planinst_local_id"
            planInstIdColumn = "planinstid"
            planDefinitionLocalIdColumn = "plan_definition_local_id"
            // Taken from PlanTable, so both the plan id column and its index name follow whatever
            // PlanTable holds.
            planIdColumn = PlanTable.planIdColumn
            dayIdColumn = "dayid"
            dayNameColumn = "dayname"
            modifiedColumn = "modified"
            timestampColumn = "timestamp"
            ordColumn = "ord"
            dirtyColumn = "dirty"
            deletedColumn = "deleted"
            // The statement starts "create table actinst (_id integer primary key
            // autoincrement,actinstid integer,actdefid integer not null," and ends with
            // linked_to_next_in_order. actdefid, modified, set_type and linked_to_next_in_order
            // are not null with no default, so every insert must supply them.
            createTableSql = StringBuilder()
                .append("create table ")
                .append(tableName)
                .append(" (")
                .append(idColumn)
                .append(" integer primary key autoincrement,")
                .append(actInstIdColumn)
                .append(" integer,")
                .append(actDefIdColumn)
                .append(" integer not null,")
                .append(userIdColumn)
                .append(" integer,")
                .append(ordColumn)
                .append(" integer,")
                .append(doneColumn)
                .append(" integer,")
                .append(kcalColumn)
                .append(" real,")
                .append(coachNoteColumn)
                .append(" text,")
                .append(personalNoteColumn)
                .append(" text,")
                .append(dirtyColumn)
                .append(" integer,")
                .append(deletedColumn)
                .append(" integer,")
                .append(timestampColumn)
                .append(" integer,")
                .append(modifiedColumn)
                .append(" integer not null,")
                .append(repsColumn)
                .append(" blob,")
                .append(weightsColumn)
                .append(" blob,")
                .append(secondsInSetsColumn)
                .append(" text,")
                .append(restsAfterSetsColumn)
                .append(" text,")
                .append(setTypeColumn)
                .append(" integer not null,")
                .append(distanceColumn)
                .append(" real,")
                .append(speedColumn)
                .append(" real,")
                .append(durationColumn)
                .append(" integer,")
                .append(restAfterExerciseColumn)
                .append(" integer,")
                .append(stepsColumn)
                .append(" integer,")
                .append(planDefinitionLocalIdColumn)
                .append(" integer,")
                .append(planIdColumn)
                .append(" integer,")
                .append(planInstIdColumn)
                .append(" integer,")
                .append(planInstLocalIdColumn)
                .append(" integer,")
                .append(dayIdColumn)
                .append(" integer,")
                .append(externalActivityIdColumn)
                .append(" text,")
                .append(externalOriginColumn)
                .append(" text,")
                .append(clientIdColumn)
                .append(" text,")
                .append(eventIdColumn)
                .append(" text,")
                .append(dayNameColumn)
                .append(" text,")
                .append(linkedToNextInOrderColumn)
                .append(" integer not null);")
                .toString()
            // Each index follows the pattern "create index <table>_<column>_idx on <table>
            // (<column>);". Here that gives "create index actinst_actdefid_idx on actinst
            // (actdefid);".
            indexActDefIdSql = StringBuilder("create index ")
                .append(tableName)
                .append("_")
                .append(actDefIdColumn)
                .append("_idx on ")
                .append(tableName)
                .append(" (")
                .append(actDefIdColumn)
                .append(");")
                .toString()
            indexPlanIdSql = StringBuilder("create index ")
                .append(tableName)
                .append("_")
                .append(planIdColumn)
                .append("_idx on ")
                .append(tableName)
                .append(" (")
                .append(planIdColumn)
                .append(");")
                .toString()
            // This gives actinst_timestamp_idx on the timestamp column, the same column START_TIME
            // names.
            indexTimestampSql = StringBuilder("create index ")
                .append(tableName)
                .append("_")
                .append(timestampColumn)
                .append("_idx on ")
                .append(tableName)
                .append(" (")
                .append(timestampColumn)
                .append(");")
                .toString()
            indexUserIdSql = StringBuilder("create index ")
                .append(tableName)
                .append("_")
                .append(userIdColumn)
                .append("_idx on ")
                .append(tableName)
                .append(" (")
                .append(userIdColumn)
                .append(");")
                .toString()
            // This gives actinst_event_id_idx. onCreate and the version 118 upgrade both run this
            // string, so both paths end with the same index name.
            indexEventIdSql = StringBuilder("create index ")
                .append(tableName)
                .append("_")
                .append(eventIdColumn)
                .append("_idx on ")
                .append(tableName)
                .append(" (")
                .append(eventIdColumn)
                .append(");")
                .toString()
        }
    }
}
