package app.database;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import rx.functions.Func1;
import velrato.android.common.structure.data.db.InvalidCursorException;

/**
 * Reads every row of a query's cursor with a mapper and closes the cursor. A row the mapper
 * can't read is reported and left out of the list.
 */
public final class MapEntitiesFunction<T> implements Func1<Cursor, List<T>> {
    private static final String TAG = "MapEntitiesFunction";

    public final CursorMapper<T> mapper;

    public MapEntitiesFunction(CursorMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public List<T> call(Cursor cursor) {
        List<T> entities = new ArrayList<>(Math.max(cursor.getCount(), 0));
        try {
            while (cursor.moveToNext()) {
                try {
                    T entity = mapper.fromCursor(cursor);
                    if (entity != null) {
                        entities.add(entity);
                    }
                } catch (InvalidCursorException e) {
                    Log.w(TAG, "Row " + cursor.getPosition() + " left out", e);
                }
            }
        } finally {
            cursor.close();
        }
        return entities;
    }
}
