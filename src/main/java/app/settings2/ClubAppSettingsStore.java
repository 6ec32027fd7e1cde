// Stores the app settings of the user's clubs: each club's navigation items (navigation_item) and
// custom home screen (custom_home_screen_settings); the primary club's home screen also goes into
// the primary club settings ("primary_club." preferences) that the home screen reads.
package app.settings2;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.db.homescreen.CustomHomeScreenSettingsTable;
import app.db.navigation.NavigationItemTable;
import app.homescreen.HomeScreenSettings;
import app.settings.App;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

/**
 * The database field must be set before save is called, because every step writes through it.
 */
public class ClubAppSettingsStore {

    public SQLiteDatabase database;

    /** Replaces the stored settings of each club in the list; returns how many items were stored. */
    public int save(List<ClubAppSettings> settingsList) {
        int stored = 0;
        // All clubs are written in one transaction. If any delete or insert throws, endTransaction
        // runs without setTransactionSuccessful and rolls back every club's changes, so no club is
        // left with its navigation items deleted but not replaced.
        database.beginTransaction();
        try {
            for (ClubAppSettings settings : settingsList) {
                stored += saveNavigationItems(settings.clubId, settings.navigationItems);
                saveHomeScreen(settings.homeScreenSettings);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The primary club's preferences are written only after the transaction has committed, so
        // a throwing database step skips them. Clubs whose id differs from getPrimaryClubId get
        // database rows only.
        long primaryClubId = App.settings.getPrimaryClubId();
        for (ClubAppSettings settings : settingsList) {
            if (settings.clubId == primaryClubId) {
                savePrimaryClubHomeScreen(settings.homeScreenSettings);
            }
        }
        // The count covers navigation items only, since home screen rows never add to it. An empty
        // list commits an empty transaction and returns 0.
        return stored;
    }

    private int saveNavigationItems(long clubId, List<NavigationItem> items) {
        // Deleting all of the club's rows first removes items the server no longer sends. An empty
        // item list leaves the club with no navigation items at all.
        database.delete(NavigationItemTable.TABLE, NavigationItemTable.CLUB_ID + " = ?", new String[]{String.valueOf(clubId)});
        int stored = 0;
        for (NavigationItem item : items) {
            ContentValues values = new ContentValues();
            values.put(NavigationItemTable.Companion.getNavigationItemIdColumn(), item.id);
            values.put(NavigationItemTable.CLUB_ID, item.clubId);
            // A disabled item is still stored, with both its menu and home screen visibility at 0.
            // An enabled item is visible only where its visibility allows, checked separately for
            // the menu and the home screen.
            values.put(NavigationItemTable.Companion.getMenuItemVisibleColumn(), item.enabled && item.visibility.inMenu() ? 1 : 0);
            values.put(NavigationItemTable.Companion.getMenuItemLabelColumn(), item.label);
            // The same label and order feed both the menu columns and the home screen columns.
            values.put(NavigationItemTable.Companion.getMenuItemOrderColumn(), item.order);
            values.put(NavigationItemTable.Companion.getMenuItemIconColumn(), item.icon);
            values.put(NavigationItemTable.Companion.getMenuItemBottomDividerColumn(), item.highlighted ? 1 : 0);
            values.put(NavigationItemTable.Companion.getHomeScreenVisibleColumn(), item.enabled && item.visibility.onHomeScreen() ? 1 : 0);
            values.put(NavigationItemTable.HOME_SCREEN_LABEL, item.label);
            values.put(NavigationItemTable.Companion.getHomeScreenOrderColumn(), item.order);
            values.put(NavigationItemTable.HOME_SCREEN_PICTURE, item.image);
            values.put(NavigationItemTable.ITEM_BACKGROUND_COLOR, item.color);
            // Rows written by this sync are never marked pro-only or deleted.
            values.put(NavigationItemTable.Companion.getProOnlyColumn(), 0);
            values.put(NavigationItemTable.APP_LINK, item.url);
            // A web page ("web" link) names the authentication method it opens with.
            values.put(NavigationItemTable.WEB_LINK_AUTHENTICATION_METHOD, "web".equals(item.linkType) ? item.linkValue : null);
            values.put(NavigationItemTable.Companion.getDeletedColumn(), 0);
            // With CONFLICT_REPLACE, a row with the same key is overwritten. Only inserts
            // returning a row id above 0 are counted, so three items with one failed insert (which
            // returns -1) give 2.
            if (database.insertWithOnConflict(NavigationItemTable.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0) {
                stored++;
            }
        }
        return stored;
    }

    /** One row per club; each field goes into the column HomeScreenSettingsCursorMapper reads it from. */
    private void saveHomeScreen(HomeScreenSettings settings) {
        ContentValues values = new ContentValues();
        values.put(CustomHomeScreenSettingsTable.COLUMN_CLUB_ID, settings.clubId);
        // A null title or background colour is stored as an empty string, while the other values
        // go in as they are.
        values.put(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_COLOR, settings.title == null ? "" : settings.title);
        values.put(CustomHomeScreenSettingsTable.COLUMN_ITEMS_PER_ROW, settings.columnCount);
        values.put(CustomHomeScreenSettingsTable.COLUMN_HORIZONTAL_TEXT_ALIGNMENT, settings.horizontalTextAlignment);
        values.put(CustomHomeScreenSettingsTable.COLUMN_TEXT_SHADOW_ENABLED, settings.showTitle ? 1 : 0);
        values.put(CustomHomeScreenSettingsTable.COLUMN_SHAPE, settings.homeScreenItemsShape);
        values.put(CustomHomeScreenSettingsTable.COLUMN_HEADER_BACKGROUND_TYPE, settings.backgroundColor == null ? "" : settings.backgroundColor);
        // useDefaultBackground may be null: Boolean.TRUE.equals stores 1 only for an explicit
        // true, and 0 for both false and null.
        values.put(CustomHomeScreenSettingsTable.COLUMN_USE_BACKGROUND_IMAGE, Boolean.TRUE.equals(settings.useDefaultBackground) ? 1 : 0);
        values.put(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_IMAGE, settings.coverImageUrl);
        values.put(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_OVERLAY_COLOR, settings.footerText);
        values.put(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_OVERLAY_OPACITY, settings.itemScale);
        values.put(CustomHomeScreenSettingsTable.COLUMN_TILE_BORDER_COLOR, settings.fontColor);
        // CONFLICT_REPLACE keeps a single row per club. The returned id is ignored, so this row is
        // not counted.
        database.insertWithOnConflict(CustomHomeScreenSettingsTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The primary club's home screen, under "primary_club." and the column's name. */
    private void savePrimaryClubHomeScreen(HomeScreenSettings settings) {
        // Unlike the database row, title and backgroundColor are put here unchanged, even when
        // null.
        SharedPreferences.Editor editor = App.settings.preferences.edit()
                .putString("primary_club.background_color", settings.title)
                .putInt("primary_club.items_per_row", settings.columnCount)
                .putString("primary_club.horizontal_text_alignment", settings.horizontalTextAlignment)
                .putBoolean("primary_club.text_shadow_enabled", settings.showTitle)
                .putString("primary_club.shape", settings.homeScreenItemsShape)
                .putString("primary_club.header_background_type", settings.backgroundColor)
                .putBoolean("primary_club.use_background_image", Boolean.TRUE.equals(settings.useDefaultBackground))
                .putString("primary_club.background_image", settings.coverImageUrl)
                .putString("primary_club.background_overlay_color", settings.footerText)
                .putString("primary_club.homescreen_tile_border_color", settings.fontColor);
        // putFloat takes a primitive, so a null itemScale could not be unboxed. Removing the key
        // instead keeps an opacity from an earlier sync from staying behind.
        if (settings.itemScale != null) {
            editor.putFloat("primary_club.background_overlay_opacity", settings.itemScale);
        } else {
            editor.remove("primary_club.background_overlay_opacity");
        }
        // apply updates the preferences in memory and writes them to disk asynchronously, so save
        // can return before they are on disk.
        editor.apply();
    }
}
