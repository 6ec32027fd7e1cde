/*
 * Deletes actinst rows matched by remote id, one delete per activity, and adds up the counts.
 * ActivityRowOperation.execute supplies the database and runs this when subscribed.
 */
package app.data.activity.operation;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.actinst.schema.ActInstTable;
import app.activity.mapping.Activity2;

/** Removes the local rows of activities the server reports deleted, matched by their remote id. */
public final class DeleteActivitiesByRemoteId extends ActivityRowOperation {

    public final List<Activity2> activities;

    public DeleteActivitiesByRemoteId(List<Activity2> activities) {
        this.activities = activities;
    }

    @Override
    protected int run(SQLiteDatabase database) {
        int deleted = 0;
        for (Activity2 activity : activities) {
            // Activities with a null remote id are skipped. Example: remote ids 5, null and 5 give
            // 1, because the second delete for 5 finds no row.
            if (activity.remoteId != null) {
                deleted += database.delete(ActInstTable.tableName, ActInstTable.actInstIdColumn + " = ?",
                        new String[]{String.valueOf(activity.remoteId)});
            }
        }
        return deleted;
    }
}
