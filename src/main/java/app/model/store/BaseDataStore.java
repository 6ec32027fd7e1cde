package app.model.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.virtuagym.Virtuagym;

/**
 * Reads rows of the app's database into models.
 *
 * @param <T> the model a row becomes
 */
public class BaseDataStore<T> {

    /** The app's database unless a caller sets another one. */
    public SQLiteDatabase database;

    protected SQLiteDatabase db() {
        return database != null ? database : Virtuagym.db.getReadableDatabase();
    }

    /** Runs the query with its selection arguments now and maps each row it gives. */
    public List<T> queryList(String sql, String[] args, CursorMapper<T> mapper) {
        List<T> items = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                items.add(mapper.fromCursor(cursor));
            }
        } catch (InvalidCursorException e) {
            throw new IllegalStateException("A row of " + sql + " can't be read", e);
        } finally {
            cursor.close();
        }
        return items;
    }
}
