/*
 * Deletes from the achievement instance table with a null where clause and null arguments, so no
 * row filter applies, and returns the database call's result.
 */
package app.achievements.instances.db.operations;

import app.android.common.core.data.db.operation.DbOperation;
import app.achievements.instances.db.AchievementInstanceColumns;

public class DeleteAchievementInstancesOperation extends DbOperation {
    @Override
    public int run() {
        return this.database.delete(AchievementInstanceColumns.Companion.getTableName(), null, null);
    }
}
