/*
 * Describes the navigation_item table, whose rows hold each item's menu settings and home-screen
 * settings side by side, keyed by navigation_item_id rather than a generated id. The companion
 * exposes the names twice: as camelCase vals used by onCreate, and as a smaller set of @JvmField
 * constants that Java reads as static fields. onUpgrade is empty, so the schema built in onCreate
 * is the only one this class produces.
 */
package app.db.navigation

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper

class NavigationItemTable : DatabaseCallback {

    companion object {

        /** The companion itself, under the name the schema upgrade helper reads it by. */
        @JvmField
        val COMPANION = this

        // The table and club id column under the constant-style names the Java callers use.
        @JvmField
        val TABLE = "navigation_item"
        @JvmField
        val CLUB_ID = "club_id"
        @JvmField
        val HOME_SCREEN_LABEL = "home_screen_label"
        @JvmField
        val HOME_SCREEN_PICTURE = "home_screen_picture"
        @JvmField
        val ITEM_BACKGROUND_COLOR = "item_background_color"
        @JvmField
        val APP_LINK = "app_link"
        @JvmField
        val WEB_LINK_AUTHENTICATION_METHOD = "web_link_authentication_method"

        val tableName = "navigation_item"
        val navigationItemIdColumn = "navigation_item_id"
        val clubIdColumn = "club_id"
        val menuItemVisibleColumn = "menu_item_visible"
        val menuItemLabelColumn = "menu_item_label"
        val menuItemOrderColumn = "menu_item_order"
        val menuItemIconColumn = "menu_item_icon_android"
        val menuItemBottomDividerColumn = "menu_item_bottom_divider"
        val homeScreenVisibleColumn = "home_screen_visible"
        val homeScreenLabelColumn = "home_screen_label"
        val homeScreenOrderColumn = "home_screen_order"
        val homeScreenPictureColumn = "home_screen_picture"
        val itemBackgroundColorColumn = "item_background_color"
        val proOnlyColumn = "pro_only"
        val appLinkColumn = "app_link"
        val webLinkAuthenticationMethodColumn = "web_link_authentication_method"
        val deletedColumn = "deleted"

    }

    override fun onCreate(db: SQLiteDatabase) {
        val table = SqlHelper.newTable(db, tableName)
        // navigation_item_id is supplied by the caller as the primary key, so the table cannot
        // hold two rows with the same id.
        table.addConstrainedColumn(navigationItemIdColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.PRIMARY_KEY)
        table.indexLastColumn()
        // club_id, menu_item_visible and home_screen_visible are each followed by indexLastColumn.
        // The label, order, icon, picture and link columns get no index.
        table.addConstrainedColumn(clubIdColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.indexLastColumn()
        table.addConstrainedColumn(menuItemVisibleColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.indexLastColumn()
        table.addColumn(menuItemLabelColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(menuItemOrderColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(menuItemIconColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(menuItemBottomDividerColumn, SqlHelper.ColumnType.INTEGER)
        table.addConstrainedColumn(homeScreenVisibleColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.indexLastColumn()
        table.addColumn(homeScreenLabelColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(homeScreenOrderColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(homeScreenPictureColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(itemBackgroundColorColumn, SqlHelper.ColumnType.TEXT)
        // pro_only and deleted are the only NOT NULL flags besides the two visibility flags, so
        // every insert must set all four.
        table.addConstrainedColumn(proOnlyColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addColumn(appLinkColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(webLinkAuthenticationMethodColumn, SqlHelper.ColumnType.TEXT)
        table.addConstrainedColumn(deletedColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {}
}
