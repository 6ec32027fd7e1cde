/*
 * Per-item operation that deletes each given entity's rows by remote id. Each call returns the
 * number of rows removed for that item.
 */
package app.syvevio.dao.op;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.dao.SyveVioTable;
import app.database.operation.PerItemOperation;
import app.util.common.CommonHelpers;

public class DeleteByRemoteIdOperation extends PerItemOperation {

    public DeleteByRemoteIdOperation(List entities) {
        super(entities);
    }

    @Override
    public int process(Object o) {
        SyveVio entity = (SyveVio) o;
        // The remote id is bound as a string argument to the "= ?" placeholder, so every local row
        // carrying that remote id is removed.
        return this.database.delete(
                SyveVioTable.INSTANCE.getTABLE_NAME(),
                CommonHelpers.appendTwoStrings(
                        new StringBuilder(),
                        SyveVioTable.INSTANCE.getREMOTE_ID(),
                        " = ?"
                ),
                // whereArgs
                new String[]{String.valueOf(entity.remoteId)}
        );
    }
}
