// One synchronous database step (a delete, an update): run by a schema helper's execute, which hands it the database.
package app.android.common.core.data.db.operation;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbOperation {

    /** Set by the helper that executes this operation. */
    public SQLiteDatabase database;

    /** Runs the step and returns the number of rows it changed. */
    public abstract int run();

    /** "column = ?", to pair with {@link #whereArgs(long)}. */
    protected String whereClause(String column, long id) {
        return column + " = ?";
    }

    protected String[] whereArgs(long id) {
        return new String[] {String.valueOf(id)};
    }
}
