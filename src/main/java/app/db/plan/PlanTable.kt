/*
 * Defines the plan table. The companion holds the table and column names as mutable static fields,
 * constant-style copies of them, getter functions, and the version-named getters that the schema
 * upgrade helper reads. The class creates and upgrades the table through its DatabaseCallback
 * methods. onCreate() declares every column on the SqlHelper builder and indexes some of them,
 * while onUpgrade() adds columns for databases at versions 5, 15 and 16. PlanQuery reads these
 * same names, so renaming a column here changes the SQL it builds.
 */
package app.db.plan

import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType.INTEGER
import app.db.schema.SqlHelper.ColumnType.TEXT
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL
import app.db.schema.SqlHelper.ColumnConstraint.UNIQUE

class PlanTable : DatabaseCallback {


    companion object {
        @JvmField
        var tableName = "plan"
        @JvmField
        var idColumn = BaseColumns._ID
        @JvmField
        var planIdColumn = "planid"
        @JvmField
        var nameColumn = "name"
        @JvmField
        var clubIdColumn = "clubid"
        @JvmField
        var thumbnailColumn = "thumbnail"
        @JvmField
        var goalColumn = "goal"
        @JvmField
        var durationColumn = "duration"
        @JvmField
        var difficultyColumn = "difficulty"
        @JvmField
        var descrColumn = "descr"
        @JvmField
        var repeatColumn = "repeat"
        @JvmField
        var proColumn = "pro"
        @JvmField
        var registeredColumn = "registered"
        @JvmField
        var perWeekColumn = "perweek"
        @JvmField
        var isCustomColumn = "is_custom"
        @JvmField
        var isPublicColumn = "is_public"
        @JvmField
        var isMineColumn = "is_mine"

        /**
         * PlanQuery drops every plan where this value is neither 0 nor NULL.
         */
        @JvmField
        var isCircuitTrainingColumn = "is_circuit_training"

        @JvmField
        var privacySettingColumn = "privacy_setting"
        @JvmField
        var equipmentColumn = "equipment"
        /**
         * This holds keys joined by commas. buildEquipmentClause matches a key with the patterns
         * 'key,%', '%,key' and '%,key,%', or by equality.
         */
        @JvmField
        var equipmentKeysColumn = "equipment_keys"
        @JvmField
        var dayNamesColumn = "day_names"
        @JvmField
        var modifiedColumn = "modified"
        @JvmField
        var lastUsedColumn = "lastused"
        @JvmField
        var ordColumn = "ord"
        @JvmField
        var timestampColumn = "timestamp"
        @JvmField
        var dirtyColumn = "dirty"
        /**
         * PlanQuery keeps only the rows where this value equals 0.
         */
        @JvmField
        var deletedColumn = "deleted"

        // The same names under the constant-style spellings other callers use. The column-name
        // fields above are never reassigned, so these keep the values they start with.
        @JvmField
        val TABLE: String = tableName
        @JvmField
        val TABLE_NAME: String = tableName
        @JvmField
        val ID_COLUMN: String = idColumn
        @JvmField
        val PLAN_ID_COLUMN: String = planIdColumn
        /** The server's id of the plan, kept in the planid column. */
        @JvmField
        val REMOTE_ID: String = planIdColumn
        @JvmField
        val NAME_COLUMN: String = nameColumn
        @JvmField
        val CLUB_ID: String = clubIdColumn
        @JvmField
        val THUMBNAIL_COLUMN: String = thumbnailColumn
        @JvmField
        val EQUIPMENT: String = equipmentColumn
        @JvmField
        val DIRTY: String = dirtyColumn
        @JvmField
        val DELETED: String = deletedColumn
        @JvmField
        val DELETED_COLUMN: String = deletedColumn

        fun getClubIdColumn(): String {
            return clubIdColumn
        }

        fun getDirtyColumn(): String {
            return dirtyColumn
        }

        fun getEquipmentColumn(): String {
            return equipmentColumn
        }

        fun getEquipmentKeysColumn(): String {
            return equipmentKeysColumn
        }

        fun getIsCustomColumn(): String {
            return isCustomColumn
        }

        fun getIsMineColumn(): String {
            return isMineColumn
        }

        fun getIsPublicColumn(): String {
            return isPublicColumn
        }

        fun getPrivacySettingColumn(): String {
            return privacySettingColumn
        }

        fun getTableName(): String {
            return tableName
        }

        /** The companion itself, under the name the schema upgrade helper reads it by. */
        @JvmField
        val COLUMNS = this

        // The columns the schema upgrade steps add or touch, named by the version that adds them.
        /** Version 25: is_custom, set to 0 on the stored (stock) plans. */
        fun getFirstIntegerColumnV25(): String = isCustomColumn
        /** Version 25: is_public, set to 1 on the stored (stock) plans. */
        fun getSecondIntegerColumnV25(): String = isPublicColumn
        /** Version 32: the ordinal column gets an index. */
        fun getIndexedColumnV32(): String = ordColumn
        /** Version 41: is_mine, filled by the plan resync that step triggers. */
        fun getIntegerColumnV41(): String = isMineColumn
        /** Version 80: the equipment keys. */
        fun getTextColumnV80(): String = equipmentKeysColumn
        /** Version 86: is_circuit_training. */
        fun getIntegerColumnV86(): String = isCircuitTrainingColumn
        /** Version 109: custom plans (is_custom = 1) ... */
        fun getConditionColumnV109(): String = isCustomColumn
        /** ... are marked as the user's own (is_mine = 1). */
        fun getUpdatedColumnV109(): String = isMineColumn
    }

    /**
     * Only planid is UNIQUE, so two rows cannot share a server id. name, difficulty, descr,
     * repeat, pro and perweek are NOT NULL, so every insert must supply them. Each
     * indexLastColumn() call sits directly after the column it follows: planid, name, clubid,
     * modified, lastused and timestamp.
     */
    override fun onCreate(db: SQLiteDatabase) {
        SqlHelper.newTable(db, tableName).apply {
            addIdColumn()
            // Unique planId
            addConstrainedColumn(planIdColumn, INTEGER, UNIQUE)
            indexLastColumn()
            // Name
            addConstrainedColumn(nameColumn, TEXT, NOTNULL)
            indexLastColumn()
            // clubId
            addColumn(clubIdColumn, INTEGER)
            indexLastColumn()
            // Thumbnail
            addColumn(thumbnailColumn, TEXT)
            // goal
            addColumn(goalColumn, INTEGER)
            // duration
            addColumn(durationColumn, INTEGER)
            // difficulty
            addConstrainedColumn(difficultyColumn, INTEGER, NOTNULL)
            // description
            addConstrainedColumn(descrColumn, TEXT, NOTNULL)
            // repeat
            addConstrainedColumn(repeatColumn, INTEGER, NOTNULL)
            // pro
            addConstrainedColumn(proColumn, INTEGER, NOTNULL)
            // registered
            addColumn(registeredColumn, INTEGER)
            // perWeek
            addConstrainedColumn(perWeekColumn, INTEGER, NOTNULL)
            // is_custom
            addColumn(isCustomColumn, INTEGER)
            // is_public
            addColumn(isPublicColumn, INTEGER)
            // is_mine
            addColumn(isMineColumn, INTEGER)
            // is_circuit_training
            addColumn(isCircuitTrainingColumn, INTEGER)
            // privacy_setting
            addColumn(privacySettingColumn, INTEGER)
            // equipment
            addColumn(equipmentColumn, TEXT)
            // equpment keys
            addColumn(equipmentKeysColumn, TEXT)
            // dayNames
            addColumn(dayNamesColumn, TEXT)
            // modified timestamp
            addColumn(modifiedColumn, INTEGER)
            indexLastColumn()
            // last used
            addColumn(lastUsedColumn, INTEGER)
            indexLastColumn()
            // ordinal
            addColumn(ordColumn, INTEGER)
            // timestamp
            addColumn(timestampColumn, INTEGER)
            indexLastColumn()
            // dirty
            addColumn(dirtyColumn, INTEGER)
            // deleted
            addColumn(deletedColumn, INTEGER)
            // This comes last, after every column and index call on the builder.
            createTable()
        }
    }

    /**
     * Each block runs only when oldVersion equals its number exactly, and any other value adds
     * nothing here. ALTER TABLE ADD COLUMN leaves existing rows NULL in the new column unless a
     * DEFAULT is given.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Version 5 gets privacy_setting. Existing plans hold NULL there, and privacy_setting=id
        // is never true for NULL, so these plans fail any privacySettings filter in PlanQuery.
        if (oldVersion == 5) {
            SqlHelper.execSafely(
                    db,
                    StringBuilder()
                            .append("alter table ")
                            .append(tableName)
                            .append(" add column ")
                            .append(privacySettingColumn)
                            .append(" INTEGER")
                            .toString()
            )
        }
        // Version 15 gets is_circuit_training. Existing rows hold NULL there, which PlanQuery
        // treats the same as 0, so those plans stay visible.
        if (oldVersion == 15) {
            SqlHelper.execSafely(
                    db,
                    StringBuilder()
                            .append("alter table ")
                            .append(tableName)
                            .append(" add column ")
                            .append(isCircuitTrainingColumn)
                            .append(" INTEGER")
                            .toString()
            )
        }
        // Version 16 gets two columns. day_names starts as NULL on existing rows.
        if (oldVersion == 16) {
            SqlHelper.execSafely(
                    db,
                    StringBuilder()
                            .append("alter table ")
                            .append(tableName)
                            .append(" add column ")
                            .append(dayNamesColumn)
                            .append(" TEXT")
                            .toString()
            )
            // Because of DEFAULT 0, existing plans read is_mine = 0 and so fail the
            // CREATED_BY_USER filter of PlanQuery until the value is changed.
            SqlHelper.execSafely(
                    db,
                    "alter table " + tableName + " add column " + isMineColumn + " INTEGER DEFAULT 0"
            )
        }
    }

}
