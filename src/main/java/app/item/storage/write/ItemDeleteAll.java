/*
 * Clears the check-in barcode table with a single unfiltered delete, removing every stored item.
 */
package app.item.storage.write;

import app.common.core.structure.data.db.operation.DatabaseOperation;
import app.db.schema.checkin.CheckInBarcodeTable;

public class ItemDeleteAll extends DatabaseOperation
{
    @Override
    public int execute()
    {
        return database.delete(CheckInBarcodeTable.TABLE, null, null);
    }

}
