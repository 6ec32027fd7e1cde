/*
 * Points one body-metric row at a definition by setting its definition-type column to itemId in
 * the row whose ID is the item's entityId.
 */
package app.syvevio.storage.write;

import android.content.ContentValues;

import app.common.core.structure.data.db.operation.DatabaseOperation;
import app.common.core.structure.domain.db.bodymetric.BodyMetricTable;
import app.syvevio.SyveVio;

public class SyveVioDefinitionIdUpdate extends DatabaseOperation
{
    public final SyveVio item;
    public final long itemId;

    public SyveVioDefinitionIdUpdate(SyveVio item, long itemId)
    {
        this.item = item;
        this.itemId = itemId;
    }

    @Override
    public int execute()
    {
        // A zero or negative itemId returns 0 with no write. For example, itemId 0 leaves the row
        // unchanged.
        if (itemId <= 0) {
            // Don't update if invalid ID
            return 0;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(BodyMetricTable.SYVEVIO_DEFINITION_TYPE, itemId);
        long id = item.entityId;
        // Returns the number of rows updated, which is 0 when no body-metric row has entityId.
        return database.update(BodyMetricTable.TABLE, contentValues, whereClause(BodyMetricTable.ID, id), whereArgs(id));
    }

}
