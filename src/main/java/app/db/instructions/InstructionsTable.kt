/*
 * Creates the instructions table and an index on its actdefid column by running two SQL strings
 * that the companion builds.
 */
package app.db.instructions

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback

class InstructionsTable : DatabaseCallback {
    companion object {
        /** The table name, as the schema upgrade helper reads it. */
        @JvmField
        val TABLE: String = "instructions"

        var tableName = "instructions"
        var actDefIdColumn = "actdefid"
        var descriptionColumn = "description"

        /**
         * This string is formatted once, when the companion is initialized, so later changes to
         * the name vars do not reach it. It reads CREATE TABLE instructions (_id INTEGER PRIMARY
         * KEY AUTOINCREMENT, actdefid TEXT NOT NULL, description TEXT NOT NULL);
         */
        var createTableSql = String.format(
            "CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL);",
            tableName,
            "_id",
            actDefIdColumn,
            descriptionColumn
        )

        var createIndexSql = String.format(
            "CREATE INDEX %s_%s_idx ON %s (%s);",
            tableName,
            actDefIdColumn,
            tableName,
            actDefIdColumn
        )
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
        // The index runs second because it needs the table to exist.
        db.execSQL(createIndexSql)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {}
}
