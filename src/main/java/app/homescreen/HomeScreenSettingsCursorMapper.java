/*
 * Builds a HomeScreenSettings from the current row of a cursor over the custom home screen
 * settings table, reading one column per constructor argument in constructor order. The cursor
 * must already be positioned on a row, because nothing here moves it. A column missing from the
 * cursor's projection makes getColumnIndexOrThrow throw IllegalArgumentException, so the query
 * must select every column read below.
 */
package app.homescreen;

import android.database.Cursor;

import app.util.CommonUtils;
import app.db.homescreen.CustomHomeScreenSettingsTable;
import app.model.CursorMapper;

public class HomeScreenSettingsCursorMapper implements CursorMapper {
    @Override
    public Object fromCursor(Cursor cursor) {
        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        long clubId = cursor.getLong(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_CLUB_ID));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        String title = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_COLOR));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        int columnCount = cursor.getInt(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_ITEMS_PER_ROW));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        // If this column yields null, the HomeScreenSettings constructor rejects it, so such a row
        // fails at construction rather than here.
        String horizontalTextAlignment = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_HORIZONTAL_TEXT_ALIGNMENT));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        boolean showTitle = CommonUtils.getCursorBoolean(cursor, CustomHomeScreenSettingsTable.COLUMN_TEXT_SHADOW_ENABLED);

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        // The same rule applies to the shape: a null value is rejected by the constructor.
        String homeScreenItemsShape = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_SHAPE));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        String backgroundColor = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_HEADER_BACKGROUND_TYPE));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        Boolean useDefaultBackground = CommonUtils.getCursorBoolean(cursor, CustomHomeScreenSettingsTable.COLUMN_USE_BACKGROUND_IMAGE);

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        String coverImageUrl = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_IMAGE));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        String footerText = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_OVERLAY_COLOR));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        // getFloat returns a primitive that is boxed here, so itemScale from this mapper is never
        // null, even though the field type allows null.
        Float itemScale = cursor.getFloat(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_BACKGROUND_OVERLAY_OPACITY));

        if (CustomHomeScreenSettingsTable.Companion == null) {
            throw null;
        }

        String fontColor = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.COLUMN_TILE_BORDER_COLOR));

        return new HomeScreenSettings(clubId, title, columnCount, horizontalTextAlignment, showTitle, homeScreenItemsShape, backgroundColor, useDefaultBackground, coverImageUrl, footerText, itemScale, fontColor);
    }
}
