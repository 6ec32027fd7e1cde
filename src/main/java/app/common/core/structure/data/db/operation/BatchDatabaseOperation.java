package app.common.core.structure.data.db.operation;

import java.util.List;

/**
 * A write done once for each item of a list, all in one transaction; returns the sum of the rows
 * each item touched.
 */
public abstract class BatchDatabaseOperation extends DatabaseOperation {

    public final List list;

    public BatchDatabaseOperation(List list) {
        this.list = list;
    }

    public abstract int executeOnItem(Object item);

    @Override
    public int execute() {
        int affectedRows = 0;
        if (list == null) {
            return affectedRows;
        }
        database.beginTransaction();
        try {
            for (Object item : list) {
                affectedRows += executeOnItem(item);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return affectedRows;
    }
}
