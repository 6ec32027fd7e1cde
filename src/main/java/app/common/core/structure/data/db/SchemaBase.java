package app.common.core.structure.data.db;

import app.android.common.core.data.db.operation.DbOperation;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * Base of the classes that read and write one group of tables: builds the where clause and its
 * arguments that select a row by its id.
 */
public class SchemaBase {

    /**
     * "column = ?" for an id, "column IS NULL" for no id (SQL "= NULL" never matches); the
     * arguments of {@link #getWhereArgsById(Long)} stay paired with it.
     */
    public String getWhereClauseById(String column, Long id) {
        if (id == null) {
            return column + " IS NULL";
        }
        return column + " = ?";
    }

    public String[] getWhereArgsById(Long id) {
        if (id == null) {
            return new String[0];
        }
        return new String[]{String.valueOf(id.longValue())};
    }

    /**
     * Runs the operation on the app's writable database when subscribed, and emits the number of
     * rows it changed.
     */
    public Single<Integer> execute(DbOperation operation) {
        return Single.fromCallable(() -> {
            operation.database = Virtuagym.db.getWritableDatabase();
            return operation.run();
        });
    }
}
