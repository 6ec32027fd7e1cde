package app.syvevio.dao.op;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.storage.SyveVioTable;
import app.database.operation.PerItemOperation;
import app.util.common.CommonHelpers;

/**
 * Deletes rows whose entity id equals the entity's id; returns the number of rows removed.
 */
public class DeleteByIdOperation extends PerItemOperation {

    public DeleteByIdOperation(List entities) {
        super(entities);
    }

    @Override
    public int process(Object o) {
        SyveVio entity = (SyveVio) o;

        return this.database.delete(
                SyveVioTable.INSTANCE.getTABLE_NAME(),
                CommonHelpers.appendTwoStrings(
                        new StringBuilder(),
                        SyveVioTable.INSTANCE.getENTITY_ID(),
                        " = ?"
                ),
                // whereArgs
                new String[]{String.valueOf(entity.entityId)}
        );
    }
}
