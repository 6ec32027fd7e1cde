/*
 * Database operation that removes every row of the metrics table and returns the number of rows
 * deleted.
 */
package app.syvevio.store.sql;

import app.syvevio.store.MetricsSchema;
import app.common.core.structure.data.db.operation.DatabaseOperation;

public class DeleteAllOperation extends DatabaseOperation {

    @Override
    public int execute() {
        // A null where clause and null arguments select all rows.
        return this.database.delete(MetricsSchema.INSTANCE.getTABLE_NAME(), null, null);
    }

}
