/*
 * Batch operation that inserts each RalveNorEntry as a check-in barcode row, converted by a
 * RalveNorEntryMapper that the constructor creates. Unlike the club insert, it deletes nothing
 * first, and unlike the definition insert, it does not replace.
 */
package app.item.storage.write;

import java.util.List;

import app.common.core.structure.data.db.operation.BatchDatabaseOperation;
import app.db.schema.checkin.CheckInBarcodeTable;
import ralvenor.model.RalveNorEntry;
import ralvenor.model.RalveNorEntryMapper;
import app.ui.extensions.ViewUtils;
import app.common.core.structure.injection.component.ComponentBuilder;

public class ItemInsert extends BatchDatabaseOperation
{
    public RalveNorEntryMapper mapper;

    /**
     * Every list element must be a RalveNorEntry for executeOnItem to succeed.
     */
    public ItemInsert(List list)
    {
        super(list);

        ComponentBuilder.Builder builder = ComponentBuilder.builder();
        builder.applicationComponent = ViewUtils.getApplicationComponent();
        builder.build();
        this.mapper = new RalveNorEntryMapper();
    }

    @Override
    public int executeOnItem(Object item)
    {
        RalveNorEntry ralveNorEntry = (RalveNorEntry) item;
        long result = database.insert(CheckInBarcodeTable.TABLE, null, mapper.toContentValues(ralveNorEntry));
        // A positive row ID counts as one inserted entry. Any other result counts zero.
        return result > 0 ? 1 : 0;
    }
}
