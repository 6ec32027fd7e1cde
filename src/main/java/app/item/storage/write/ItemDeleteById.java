package app.item.storage.write;

import java.util.List;

import app.common.core.structure.data.db.operation.BatchDatabaseOperation;
import app.db.schema.checkin.CheckInBarcodeTable;
import ralvenor.model.RalveNorEntry;

public class ItemDeleteById extends BatchDatabaseOperation
{
    public ItemDeleteById(List list)
    {
        super(list);
    }

    @Override
    public int executeOnItem(Object item)
    {
        // Each item must be a RalveNorEntry, and its id is used as the key into the check-in
        // barcode table.
        Long id = ((RalveNorEntry) item).id;
        // Returns the rows deleted for this id, which is 0 when no row matches.
        return database.delete(CheckInBarcodeTable.TABLE,
                whereClause(CheckInBarcodeTable.ID, id),
                whereArgs(id));
    }

}
