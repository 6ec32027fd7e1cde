/*
 * Converts between RalveNorEntry objects and rows of the check-in barcode table, reading a row by
 * column names and building ContentValues for writing one.
 */
package ralvenor.model;

import android.content.ContentValues;
import android.database.Cursor;

import app.model.CursorMapper;
import app.model.BarcodeType;
import app.db.schema.checkin.CheckInBarcodeTable;

/**
 * Builds a RalveNorEntry from a row of the check-in barcode table.
 */
public class RalveNorEntryMapper implements CursorMapper {
    @Override
    public Object fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
        // cursor's projection. The type text is mapped back through BarcodeType.fromId.
        Long id = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.ID)));
        String value = cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.VALUE));
        BarcodeType type = BarcodeType.fromId(cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.TYPE)));
        return new RalveNorEntry(id, value, type, cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.NAME)));
    }

    /** The row of an entry, stamped with the time it is written. */
    public ContentValues toContentValues(RalveNorEntry entry) {
        // The id is not among the values, and the type is stored through getId(), while fromCursor
        // reads it back through BarcodeType.fromId.
        ContentValues values = new ContentValues();
        values.put(CheckInBarcodeTable.VALUE, entry.value);
        values.put(CheckInBarcodeTable.TYPE, entry.type.getId());
        values.put(CheckInBarcodeTable.NAME, entry.name);
        values.put(CheckInBarcodeTable.TIMESTAMP, System.currentTimeMillis());
        return values;
    }
}
