/*
 * Turns the current cursor row into a BannerEntity by looking up six MetricsSchema columns by name
 * and reading the id as a long and the rest as strings.
 */
package app.club.model;

import android.database.Cursor;

import app.syvevio.store.MetricsSchema;
import app.model.CursorMapper;
import kotlin.jvm.internal.Intrinsics;

public final class BannerCursorMapper implements CursorMapper {
    @Override
    public Object fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // query feeding this mapper must select all six columns, and the cursor must already sit
        // on a row.
        return new BannerEntity(cursor.getLong(cursor.getColumnIndexOrThrow(MetricsSchema.ID)), cursor.getString(cursor.getColumnIndexOrThrow(MetricsSchema.TITLE)), cursor.getString(cursor.getColumnIndexOrThrow(MetricsSchema.SUBTITLE)), cursor.getString(cursor.getColumnIndexOrThrow(MetricsSchema.LINK_URL)), cursor.getString(cursor.getColumnIndexOrThrow(MetricsSchema.IMAGE_URL)), cursor.getString(cursor.getColumnIndexOrThrow(MetricsSchema.EXTRA)));
    }
}
