package app.database.operation;

import java.util.List;

import app.common.core.structure.data.db.operation.DatabaseOperation;

/**
 * A write done once for each entity of a list, all in one transaction; returns the sum of the rows
 * each entity touched.
 */
public abstract class PerItemOperation extends DatabaseOperation {

    public final List entities;

    public PerItemOperation(List entities) {
        this.entities = entities;
    }

    public abstract int process(Object entity);

    @Override
    public int execute() {
        int affectedRows = 0;
        if (entities == null) {
            return affectedRows;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                affectedRows += process(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return affectedRows;
    }
}
