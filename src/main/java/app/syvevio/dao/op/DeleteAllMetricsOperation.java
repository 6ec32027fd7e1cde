/*
 * Database operation that removes every row of the table and returns the number of rows deleted.
 */
package app.syvevio.dao.op;

import app.syvevio.dao.SyveVioTable;
import app.common.core.structure.data.db.operation.DatabaseOperation;

public class DeleteAllMetricsOperation extends DatabaseOperation {

    @Override
    public int execute() {
        // A null where clause and null arguments select all rows.
        return this.database.delete(SyveVioTable.INSTANCE.getTABLE_NAME(), null, null);
    }

}
