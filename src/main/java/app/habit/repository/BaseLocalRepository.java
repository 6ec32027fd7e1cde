// Base of the local stores of one model type: reads the rows of a table of the app's database into models.
package app.habit.repository;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import velrato.android.virtuagym.Virtuagym;

public abstract class BaseLocalRepository<T> {

    /**
     * The models of the rows of the table that match the selection (all rows when null), in the
     * given order; rows the mapper can't read are skipped.
     */
    public List<T> query(CursorMapper<T> mapper, String table, String selection, String[] selectionArgs, String orderBy) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().query(table, null, selection, selectionArgs, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                try {
                    models.add(mapper.fromCursor(cursor));
                } catch (Exception unreadable) {
                    // a row that can't become a model is left out
                }
            }
        }
        return models;
    }
}
