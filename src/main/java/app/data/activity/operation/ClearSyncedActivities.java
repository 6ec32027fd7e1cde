package app.data.activity.operation;

import android.database.sqlite.SQLiteDatabase;

import app.actinst.schema.ActInstTable;

/**
 * Before a full download: removes the local activities the server already holds as they are here
 * (posted and not changed since). Unposted and changed activities stay to be sent, and so do the
 * workouts' own activities (no timestamp), which the plan definition sync keeps.
 */
public final class ClearSyncedActivities extends ActivityRowOperation {

    @Override
    protected int run(SQLiteDatabase database) {
        return database.delete(ActInstTable.tableName,
                ActInstTable.actInstIdColumn + " IS NOT NULL AND " + ActInstTable.dirtyColumn + " = ? AND "
                        + ActInstTable.timestampColumn + " IS NOT NULL",
                new String[]{"0"});
    }
}
