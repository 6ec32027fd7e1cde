/*
 * Holds the column names and SQL for the mivolin table of activity definitions keyed by a unique
 * actdefid, and creates or upgrades that table through the DatabaseCallback hooks. onCreate
 * describes each column through SqlHelper's table builder, calls createTable after all of them,
 * then runs a separate actdefid index statement. onUpgrade adds groups of columns for two exact
 * old versions using hand-built alter table strings. The companion init assigns every name and
 * builds the index statement, and ActInstTable takes its actdefid column name from here, which
 * initializes this class first.
 */
package app.mivolin.schema

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType.BLOB
import app.db.schema.SqlHelper.ColumnType.INTEGER
import app.db.schema.SqlHelper.ColumnType.REAL
import app.db.schema.SqlHelper.ColumnType.TEXT
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL
import app.db.schema.SqlHelper.ColumnConstraint.UNIQUE

/**
 * Обёртка над таблицей MivoLin. Содержит в себе информацию о схеме и функцию апгрейда базы.
 */
class MivoLinTable : DatabaseCallback {

    override fun onCreate(db: SQLiteDatabase) {
        // Every add call below comes before createTable, which is called once at the end of this
        // block.
        val table = SqlHelper.newTable(db, tableName)
        with (table) {
            addIdColumn()
            // NOTNULL and UNIQUE allow exactly one row per activity definition id, and every row
            // must carry one.
            addConstrainedColumn(actDefIdColumn, INTEGER, NOTNULL, UNIQUE)
            // indexLastColumn takes no column argument, so only its position straight after
            // actDefIdColumn, modifiedColumn or addableColumn ties it to a column. Inserting a
            // column before one of these calls shifts what it applies to.
            indexLastColumn()
            addColumn(urlIdColumn, TEXT)
            addColumn(ordColumn, INTEGER)
            // name, name_safe, activitytype, difficulty and def_set_type are not null along with
            // actdefid, so a definition row needs all six values.
            addConstrainedColumn(nameColumn, TEXT, NOTNULL)
            addConstrainedColumn(nameSafeColumn, TEXT, NOTNULL)
            addConstrainedColumn(activityTypeColumn, INTEGER, NOTNULL)
            addColumn(metColumn, REAL)
            addConstrainedColumn(difficultyColumn, INTEGER, NOTNULL)
            addColumn(searchColumn, TEXT)
            addColumn(muscPrimColumn, TEXT)
            addColumn(muscSecColumn, TEXT)
            addColumn(muscPrimKeysColumn, TEXT)
            addColumn(muscSecKeysColumn, TEXT)
            addColumn(usesWeightsColumn, INTEGER)
            addColumn(gpsColumn, INTEGER)
            addColumn(defDurationColumn, INTEGER)
            addColumn(videoColumn, TEXT)
            addColumn(videoFemaleColumn, TEXT)
            addColumn(stillColumn, TEXT)
            addColumn(stillFemaleColumn, TEXT)
            addColumn(thumbnailColumn, TEXT)
            addColumn(thumbnailFemaleColumn, TEXT)
            addColumn(proColumn, INTEGER)
            addColumn(readOnlyColumn, INTEGER)
            addColumn(hasDistanceColumn, INTEGER)
            addColumn(has3dAnimationColumn, INTEGER)
            addColumn(avatarRotationColumn, REAL)
            addColumn(avatarScaleColumn, REAL)
            addColumn(isYogaActivityColumn, INTEGER)
            addColumn(isStandingAnimationColumn, INTEGER)
            addColumn(clubIdColumn, INTEGER)
            addColumn(isClassColumn, INTEGER)
            addColumn(modifiedColumn, INTEGER)
            indexLastColumn()
            addColumn(restAfterExerciseColumn, INTEGER)
            addColumn(addableColumn, INTEGER)
            indexLastColumn()
            addColumn(youtubeIdColumn, TEXT)
            addColumn(youtubeIdFemaleColumn, TEXT)
            addColumn(equipmentColumn, TEXT)
            addColumn(equipmentKeysColumn, TEXT)
            addConstrainedColumn(defSetTypeColumn, INTEGER, NOTNULL)
            addColumn(defRepsColumn, BLOB)
            addColumn(defSecondsInSetsColumn, TEXT)
            addColumn(defRestsAfterSetsColumn, TEXT)
            createTable()
        }
        // This runs after createTable because the index names the table. The statement is "create
        // index mivolin_actdefid_idx on mivolin (actdefid);", the same string getStatementV70
        // returns.
        db.execSQL(createIndexSql)
    }

    /**
     * Each branch tests one exact old version, so any oldVersion other than 1 or 18 leaves the
     * table unchanged. Every column added here is also in onCreate for fresh installs.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 1) {
            // The three string styles used below (StringBuilder, plus, +) all produce the same
            // form, for example "alter table mivolin add column has_3d_animation INTEGER". The
            // spaces in " add column " and before the type keep the words apart.
            SqlHelper.execSafely(db,
                    StringBuilder()
                        .append("alter table ")
                        .append(tableName)
                        .append(" add column ")
                        .append(has3dAnimationColumn)
                        .append(" INTEGER").toString())
            SqlHelper.execSafely(db,
                    "alter table ".plus(tableName).plus(" add column ").plus(avatarRotationColumn).plus(
                            " REAL"))
            SqlHelper.execSafely(db,
                    "alter table ".plus(tableName).plus(" add column ").plus(avatarScaleColumn).plus(
                            " REAL"))
            SqlHelper.execSafely(db,
                    "alter table ".plus(tableName).plus(" add column ").plus(isYogaActivityColumn).plus(
                            " INTEGER"))
            SqlHelper.execSafely(db,
                    "alter table ".plus(tableName).plus(" add column ").plus(isStandingAnimationColumn).plus(
                            " INTEGER"))
        }
        if (oldVersion == 18) {
            // Version 18 adds video_female, still_female, thumbnail_female and youtube_id_female,
            // each as TEXT, matching their types in onCreate.
            SqlHelper.execSafely(db,
                    StringBuilder()
                        .append("alter table ")
                        .append(tableName)
                        .append(" add column ")
                        .append(videoFemaleColumn)
                        .append(" TEXT").toString())
            SqlHelper.execSafely(db,
                    "alter table ".plus(tableName).plus(" add column ").plus(stillFemaleColumn).plus(
                            " TEXT"))
            SqlHelper.execSafely(db,
                    "alter table ".plus(tableName).plus(" add column ").plus(thumbnailFemaleColumn).plus(
                            " TEXT"))
            SqlHelper.execSafely(db, "alter table " + tableName + " add column " + youtubeIdFemaleColumn + " TEXT")
        }
    }

    companion object {
        /**
         * Each lateinit name below is assigned in the init block. createIndexSql is built last
         * there because it reads tableName and actDefIdColumn.
         */
        lateinit var tableName: String
        lateinit var actDefIdColumn: String
        lateinit var urlIdColumn: String
        lateinit var ordColumn: String
        lateinit var modifiedColumn: String
        lateinit var nameColumn: String
        lateinit var nameSafeColumn: String
        lateinit var activityTypeColumn: String
        lateinit var difficultyColumn: String
        lateinit var proColumn: String
        lateinit var metColumn: String
        lateinit var clubIdColumn: String
        lateinit var searchColumn: String
        lateinit var muscPrimColumn: String
        lateinit var muscSecColumn: String
        lateinit var muscPrimKeysColumn: String
        lateinit var muscSecKeysColumn: String
        lateinit var usesWeightsColumn: String
        lateinit var readOnlyColumn: String
        lateinit var gpsColumn: String
        lateinit var isClassColumn: String
        lateinit var hasDistanceColumn: String
        lateinit var has3dAnimationColumn: String
        lateinit var avatarRotationColumn: String
        lateinit var avatarScaleColumn: String
        lateinit var isYogaActivityColumn: String
        lateinit var isStandingAnimationColumn: String
        lateinit var defDurationColumn: String
        lateinit var addableColumn: String
        lateinit var youtubeIdColumn: String
        lateinit var youtubeIdFemaleColumn: String
        lateinit var equipmentColumn: String
        lateinit var equipmentKeysColumn: String
        lateinit var restAfterExerciseColumn: String
        lateinit var defSetTypeColumn: String
        lateinit var defRepsColumn: String
        lateinit var defSecondsInSetsColumn: String
        lateinit var defRestsAfterSetsColumn: String
        /**
         * rest_period is not among the columns onCreate adds; getSourceColumnV76 returns it as the
         * source the version 76 step reads.
         */
        lateinit var restPeriodColumn: String
        lateinit var videoColumn: String
        lateinit var videoFemaleColumn: String
        lateinit var stillColumn: String
        lateinit var stillFemaleColumn: String
        lateinit var thumbnailColumn: String
        lateinit var thumbnailFemaleColumn: String
        lateinit var createIndexSql: String

        /** The companion itself, under the name the schema upgrade helper reads it by. */
        @JvmField
        val COLUMNS = this

        /** The table name, as the schema upgrade helper reads it. */
        @JvmField
        val TABLE: String = "mivolin"

        // The names the habit week query (HabitActivityLoader) joins the definitions by.
        @JvmField
        val TABLE_NAME: String = "mivolin"
        /**
         * ID, NAME and CATEGORY are literal copies of actDefIdColumn, nameColumn and
         * activityTypeColumn, so renaming one of those in init does not change these.
         */
        @JvmField
        val ID: String = "actdefid"
        @JvmField
        val NAME: String = "name"
        /** The definition's activity type (strength, cardio, special). */
        @JvmField
        val CATEGORY: String = "activitytype"

        // The statements and columns the schema upgrade steps run or add, named by the version
        // that adds them.
        fun getTextColumnV35(): String = nameSafeColumn
        fun getIntegerColumnV35(): String = clubIdColumn
        /**
         * name and activitytype, returned by the two indexed-column getters, are both declared not
         * null in onCreate.
         */
        fun getFirstIndexedColumnV35(): String = nameColumn
        fun getSecondIndexedColumnV35(): String = activityTypeColumn
        fun getTextColumnV37(): String = searchColumn
        fun getFirstTextColumnV45(): String = muscPrimKeysColumn
        fun getSecondTextColumnV45(): String = muscSecKeysColumn
        fun getThirdTextColumnV45(): String = equipmentKeysColumn
        /**
         * Returns the same actdefid index statement that onCreate runs after createTable.
         */
        fun getStatementV70(): String = createIndexSql
        fun getIntegerColumnV76(): String = restAfterExerciseColumn
        fun getFirstTextColumnV76(): String = defSetTypeColumn
        /** Version 76: the default per-set rests, filled from the single rest period for five sets. */
        fun getSecondTextColumnV76(): String = defRestsAfterSetsColumn
        fun getSourceColumnV76(): String = restPeriodColumn

        /**
         * This runs on first access to MivoLinTable, including when ActInstTable reads
         * actDefIdColumn, and sets every name before any outside read completes.
         */
        init {
            tableName = "mivolin"
            // actdefid is shared with actinst through ActInstTable.actDefIdColumn, so changing it
            // renames the column in both tables.
            actDefIdColumn = "actdefid"
            urlIdColumn = "url_id"
            ordColumn = "ord"
            modifiedColumn = "modified"
            nameColumn = "name"
            nameSafeColumn = "name_safe"
            activityTypeColumn = "activitytype"
            difficultyColumn = "difficulty"
            proColumn = "pro"
            metColumn = "met"
            clubIdColumn = "club_id"
            searchColumn = "search"
            muscPrimColumn = "musc_prim"
            muscSecColumn = "musc_sec"
            muscPrimKeysColumn = "musc_prim_keys"
            muscSecKeysColumn = "musc_sec_keys"
            usesWeightsColumn = "usesweights"
            readOnlyColumn = "readonly"
            gpsColumn = "gps"
            hasDistanceColumn = "hasdistance"
            has3dAnimationColumn = "has_3d_animation"
            avatarRotationColumn = "avatar_rotation"
            avatarScaleColumn = "avatar_scale"
            isYogaActivityColumn = "is_yoga_activity"
            isStandingAnimationColumn = "is_standing_animation"
            isClassColumn = "is_class"
            defDurationColumn = "def_duration"
            addableColumn = "addable"
            youtubeIdColumn = "youtube_id"
            youtubeIdFemaleColumn = "youtube_id_female"
            equipmentColumn = "equipment"
            equipmentKeysColumn = "equipment_keys"
            restAfterExerciseColumn = "rest_after_exercise"
            defSetTypeColumn = "def_set_type"
            defRepsColumn = "def_reps"
            defSecondsInSetsColumn = "def_seconds_in_sets"
            defRestsAfterSetsColumn = "def_rests_after_sets"
            restPeriodColumn = "rest_period"
            videoColumn = "video"
            videoFemaleColumn = "video_female"
            stillColumn = "still"
            stillFemaleColumn = "still_female"
            thumbnailColumn = "thumbnail"
            thumbnailFemaleColumn = "thumbnail_female"
            // Index named "<table>_<column>_idx", giving mivolin_actdefid_idx.
            createIndexSql = StringBuilder("create index ")
                    .append(tableName)
                    .append("_")
                    .append(actDefIdColumn)
                    .append("_idx on ")
                    .append(tableName)
                    .append(" (")
                    .append(actDefIdColumn)
                    .append(");")
                    .toString()
        }
    }
}
