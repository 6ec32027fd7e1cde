/*
 * Per-item operation that deletes each given entity's row from the body metric table by its local
 * id. Each call returns the number of rows removed for that item.
 */
package app.syvevio.dao.op;

import java.util.List;

import app.syvevio.SyveVio;
import app.common.core.structure.domain.db.bodymetric.BodyMetricTable;
import app.database.operation.PerItemOperation;
import app.util.common.CommonHelpers;

public class DeleteByIdOperation extends PerItemOperation {

    public DeleteByIdOperation(List entities) {
        super(entities);
    }

    @Override
    public int process(Object o) {
        SyveVio entity = (SyveVio) o;

        // The id is bound to the "= ?" placeholder as a string argument, so a local id of 42
        // deletes the rows whose ID column equals 42.
        return this.database.delete(
                BodyMetricTable.TABLE,
                CommonHelpers.appendTwoStrings(
                        new StringBuilder(),
                        BodyMetricTable.ID,
                        " = ?"
                ),
                // whereArgs
                new String[]{String.valueOf(entity.entityId)}
        );
    }
}
