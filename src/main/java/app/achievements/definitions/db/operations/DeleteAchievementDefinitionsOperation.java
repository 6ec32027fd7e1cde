/*
 * Deletes from the achievement definition table with a null where clause and null arguments, so no
 * row filter applies, and returns the database call's result.
 */
package app.achievements.definitions.db.operations;

import app.android.common.core.data.db.operation.DbOperation;
import app.achievements.definitions.db.AchievementDefinitionTable;

public class DeleteAchievementDefinitionsOperation extends DbOperation {
    @Override
    public int run() {
        return this.database.delete(AchievementDefinitionTable.Companion.getTableName(), null, null);
    }
}
