/*
 * Empties the SyveVio definition table with a single unfiltered delete.
 */
package app.syvevio.storage.write;

import app.common.core.structure.data.db.operation.DatabaseOperation;
import app.syvevio.storage.SyveVioTable;

public class SyveVioDefinitionDeleteAll extends DatabaseOperation
{
    @Override
    public int execute()
    {
        return database.delete(SyveVioTable.TABLE, null, null);
    }

}
