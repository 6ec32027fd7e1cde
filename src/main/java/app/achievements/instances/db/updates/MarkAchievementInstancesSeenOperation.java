/*
 * Sets the dirty column to 1 on instance rows whose instance id matches the record inside the
 * given AchievementInstanceStatus, and returns the update call's result.
 */
package app.achievements.instances.db.updates;

import android.content.ContentValues;

import app.android.common.core.data.db.operation.DbOperation;
import app.achievements.instances.db.AchievementInstanceColumns;
import app.achievements.instances.status.AchievementInstanceStatus;

public class MarkAchievementInstancesSeenOperation extends DbOperation {
    public AchievementInstanceStatus instance;
    
    public MarkAchievementInstancesSeenOperation(AchievementInstanceStatus instance) {
        this.instance = instance;
    }

    @Override
    public int run() {
        ContentValues contentValues = new ContentValues();
        // AchievementInstanceStatus.hasNewAchievements returns false for a dirty record, so once
        // the status is reloaded, this instance no longer counts as new.
        contentValues.put(AchievementInstanceColumns.Companion.getDirtyColumn(), Integer.valueOf(1));
        // Throws NullPointerException if the status or its wrapped record is null.
        long instanceId = instance.instance.instanceId;
                
        return this.database.update(AchievementInstanceColumns.Companion.getTableName(), contentValues,
                whereClause(AchievementInstanceColumns.Companion.getInstanceIdColumn(), instanceId),
                whereArgs(instanceId));
    }
}
