package app.model;

import android.database.Cursor;

import java.util.List;

import velrato.android.common.structure.data.db.InvalidCursorException;

/**
 * Turns one database row into its model. The cursor is already on the row to read; the mapper
 * reads its columns and leaves the cursor where it is.
 *
 * @param <T> the model a row becomes
 */
public interface CursorMapper<T> {

    /**
     * Reads the row the cursor is on.
     *
     * @throws InvalidCursorException when the row can't become a model (an unknown type value, a
     *                                missing field)
     */
    T fromCursor(Cursor cursor) throws InvalidCursorException;

    /**
     * Turns the JSON models of a server reply into their models, one for each JSON model it can
     * read.
     *
     * @param <J> the JSON model
     * @param <T> the model
     */
    interface CursorConverter<J, T> {
        List<T> fromJsonModels(List<J> jsonModels);
    }
}
