/*
 * Database operation that deletes the metrics table rows matching each record's entity id and
 * returns the total number of rows removed.
 */
package app.syvevio.store.sql;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.banner.SyveVioRecord;
import app.syvevio.store.MetricsSchema;
import app.common.core.structure.data.db.operation.DatabaseOperation;

public class DeleteEntitiesOperation extends DatabaseOperation {

    public final SQLiteDatabase db = database;

    public List<SyveVioRecord> entities;

    public DeleteEntitiesOperation(List<SyveVioRecord> entities){
        this.entities = entities;
    }

    @Override
    public int execute() {
        int affectedRows = 0;

        // A null list deletes nothing and returns 0, as an empty list does.
        if(entities != null){
            int i = 0;
            while(i < entities.size()) {
                // There is one delete per record and the counts add up, so two records that each
                // match one row give 2, and a record with no matching row adds 0.
                affectedRows += this.db.delete(
                        MetricsSchema.INSTANCE.getTABLE_NAME(),
                        this.whereClause(MetricsSchema.INSTANCE.getENTITY_ID(), entities.get(i).entityId),
                        this.whereArgs(entities.get(i).entityId));
                i++;
            }
        }

        return affectedRows;
    }
}
