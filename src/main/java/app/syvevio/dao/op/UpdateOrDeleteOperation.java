/*
 * Per-item operation that settles each entity's local rows. An entity with a remote id has its
 * rows flagged as synced and stamped with the current time. An entity without one has its row
 * deleted by local id. Subclasses only pass in the list.
 */
package app.syvevio.dao.op;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.dao.SyveVioTable;
import app.database.operation.PerItemOperation;

public abstract class UpdateOrDeleteOperation extends PerItemOperation {

    public UpdateOrDeleteOperation(List entities) {
        super(entities);
    }

    @Override
    public int process(Object o) {
        SyveVio entity = (SyveVio) o;

        int result = 0;

        ContentValues contentValues;
        // Metrics known to the server are marked as synced, local-only ones are removed
        if (entity.remoteId != null) {
            contentValues = new ContentValues();
            contentValues.put(SyveVioTable.INSTANCE.getIS_SYNCED(), 1);
            // The stamp is epoch milliseconds from the device clock, taken at processing time.
            contentValues.put(SyveVioTable.INSTANCE.getLAST_UPDATED(), System.currentTimeMillis());
            Long remoteId = entity.remoteId;
            SQLiteDatabase database = this.database;
            String tableName = SyveVioTable.INSTANCE.getTABLE_NAME();
            // The match is by remote id, so every local row sharing that remote id is updated
            // together.
            String whereClause = whereClause(SyveVioTable.INSTANCE.getREMOTE_ID(), remoteId);
            String[] whereArgs = whereArgs(remoteId);
            result = database.update(tableName, contentValues, whereClause, whereArgs);
        } else {
            long entityId = entity.entityId;
            SQLiteDatabase database = this.database;
            String tableName = SyveVioTable.INSTANCE.getTABLE_NAME();
            // Without a remote id, the local entity id is the only key left to find the row.
            String whereClause = whereClause(SyveVioTable.INSTANCE.getENTITY_ID(), entityId);
            String[] whereArgs = whereArgs(entityId);
            result = database.delete(tableName, whereClause, whereArgs);
        }


        // The affected-row count is reduced to 0 or 1, so updating three rows that share one
        // remote id still reports 1.
        return result > 0 ? 1 : 0;

    }
}
