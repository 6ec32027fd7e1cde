/*
 * Upserts a list of achievement instance records, keyed on instance id. The constructor checks for
 * the app component and creates the AchievementInstanceMapper. write turns one record into
 * ContentValues, tries an update of the matching row, and inserts only when nothing was updated.
 * It reports 1 for a stored row and 0 otherwise.
 */
package app.achievements.instances.db.operations;

import java.util.List;

import app.android.common.core.data.db.operation.ListWriteOperation;
import app.ui.extensions.ViewUtils;
import app.di.providers.scope.AppComponent;
import app.achievements.instances.db.AchievementInstanceColumns;
import app.achievements.instances.record.AchievementInstanceMapper;
import app.achievements.instances.record.AchievementInstanceRecord;
import dagger.internal.Preconditions;

public class WriteAchievementInstanceOperation extends ListWriteOperation {

    public AchievementInstanceMapper converter;

    public WriteAchievementInstanceOperation(List<AchievementInstanceRecord> list) {
        super(list);
        // Throws when the app component is null, so construction requires that component to be
        // ready.
        Preconditions.checkBuilderRequirement(ViewUtils.getAppComponent(), AppComponent.class);
        this.converter = new AchievementInstanceMapper();
    }
    
    @Override
    public int write(Object item) {
        // Throws ClassCastException for items that are not AchievementInstanceRecord.
        AchievementInstanceRecord achievementInstance = (AchievementInstanceRecord) item;
        // Update the existing row; insert when no row was updated.
        long updateCount = (long) this.database.update(
                AchievementInstanceColumns.Companion.getTableName(),
                ((AchievementInstanceMapper) this.converter).toContentValues(achievementInstance),
                whereClause(AchievementInstanceColumns.Companion.getInstanceIdColumn(), achievementInstance.instanceId),
                whereArgs(achievementInstance.instanceId)
        );
        // For example, an update touching 1 row returns 1 without inserting. With 0 rows updated,
        // an insert returning row id 5 gives 1, while a failed insert returning -1 gives 0.
        return (updateCount > 0 ? updateCount : this.database.insert(
                AchievementInstanceColumns.Companion.getTableName(),
                null,
                ((AchievementInstanceMapper) this.converter).toContentValues(achievementInstance)
        )) > 0 ? 1 : 0;
    }
}
