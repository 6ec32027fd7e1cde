/*
 * Creates and migrates custom_home_screen_settings, which stores home screen layout settings per
 * club: colors, items per row, text alignment and shadow, shape, header background type and
 * optional background image, overlay and tile border values. club_id is NOT NULL, UNIQUE and
 * indexed, so each club has at most one row. onUpgrade acts only when oldVersion is exactly 14,
 * adding the last six columns that onCreate declares.
 */
package app.db.homescreen

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType.INTEGER
import app.db.schema.SqlHelper.ColumnType.REAL
import app.db.schema.SqlHelper.ColumnType.TEXT
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL
import app.db.schema.SqlHelper.ColumnConstraint.UNIQUE

class CustomHomeScreenSettingsTable : DatabaseCallback {

    override fun onCreate(db: SQLiteDatabase) {
        // Eight columns are NOT NULL here and no default is passed, so inserts into a fresh table
        // must supply them; a table migrated from version 14 instead gets defaults for the two
        // required columns added there.
        SqlHelper.newTable(db, TABLE_NAME)
                .addIdColumn()
                .addConstrainedColumn(COLUMN_CLUB_ID, INTEGER, NOTNULL, UNIQUE)
                .indexLastColumn()
                .addConstrainedColumn(COLUMN_BACKGROUND_COLOR, TEXT, NOTNULL)
                .addConstrainedColumn(COLUMN_ITEMS_PER_ROW, INTEGER, NOTNULL)
                .addConstrainedColumn(COLUMN_HORIZONTAL_TEXT_ALIGNMENT, TEXT, NOTNULL)
                .addConstrainedColumn(COLUMN_TEXT_SHADOW_ENABLED, INTEGER, NOTNULL)
                .addConstrainedColumn(COLUMN_SHAPE, TEXT, NOTNULL)
                .addConstrainedColumn(COLUMN_HEADER_BACKGROUND_TYPE, TEXT, NOTNULL)
                .addConstrainedColumn(COLUMN_USE_BACKGROUND_IMAGE, INTEGER, NOTNULL)
                .addColumn(COLUMN_BACKGROUND_IMAGE, TEXT)
                .addColumn(COLUMN_BACKGROUND_OVERLAY_COLOR, TEXT)
                .addColumn(COLUMN_BACKGROUND_OVERLAY_OPACITY, REAL)
                .addColumn(COLUMN_TILE_BORDER_COLOR, TEXT)
                .createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if(oldVersion == 14) {
            // SQLite rejects adding a NOT NULL column through ALTER TABLE unless it has a non-null
            // default, so these two statements carry DEFAULT clauses, and rows already in the
            // table take those values.
            SqlHelper.execSafely(db, StringBuilder("alter table ")
                    .append(TABLE_NAME).append(" add column ")
                    .append(COLUMN_HEADER_BACKGROUND_TYPE)
                    .append(" TEXT NOT NULL DEFAULT ''")
                    .toString()
            )
            SqlHelper.execSafely(db, "alter table $TABLE_NAME add column $COLUMN_USE_BACKGROUND_IMAGE INTEGER NOT NULL DEFAULT 0")
            SqlHelper.execSafely(db, "alter table $TABLE_NAME add column $COLUMN_BACKGROUND_IMAGE TEXT")
            SqlHelper.execSafely(db, "alter table $TABLE_NAME add column $COLUMN_BACKGROUND_OVERLAY_COLOR TEXT")
            // The remaining columns in this step stay nullable, as in onCreate, and overlay
            // opacity is the only REAL column.
            SqlHelper.execSafely(db, "alter table $TABLE_NAME add column $COLUMN_BACKGROUND_OVERLAY_OPACITY REAL")
            SqlHelper.execSafely(db, "alter table $TABLE_NAME add column $COLUMN_TILE_BORDER_COLOR TEXT")
        }
    }

    companion object {
        @JvmField var TABLE_NAME = "custom_home_screen_settings"
        @JvmField var COLUMN_CLUB_ID = "club_id"
        @JvmField var COLUMN_BACKGROUND_COLOR = "background_color"
        @JvmField var COLUMN_ITEMS_PER_ROW = "items_per_row"
        @JvmField var COLUMN_HORIZONTAL_TEXT_ALIGNMENT = "horizontal_text_alignment"
        @JvmField var COLUMN_TEXT_SHADOW_ENABLED = "text_shadow_enabled"
        @JvmField var COLUMN_SHAPE = "shape"
        @JvmField var COLUMN_HEADER_BACKGROUND_TYPE = "header_background_type"
        @JvmField var COLUMN_USE_BACKGROUND_IMAGE = "use_background_image"
        @JvmField var COLUMN_BACKGROUND_IMAGE = "background_image"
        @JvmField var COLUMN_BACKGROUND_OVERLAY_COLOR = "background_overlay_color"
        @JvmField var COLUMN_BACKGROUND_OVERLAY_OPACITY = "background_overlay_opacity"
        @JvmField var COLUMN_TILE_BORDER_COLOR = "tile_border_color"
    }
}
