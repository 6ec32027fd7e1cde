/*
 * Stores a list of achievement definitions, one table row per item. The constructor hands the list
 * to ListWriteOperation and checks that the app component exists. write copies one
 * AchievementDefinition's fields into ContentValues under the definition table's column names and
 * replaces the row. The columns written here are the same ones
 * AchievementDefinitionConverter.fromCursor reads back.
 */
package app.achievements.definitions.db.operations;

import android.content.ContentValues;

import java.util.List;

import app.android.common.core.data.db.operation.ListWriteOperation;
import app.ui.extensions.ViewUtils;
import app.di.providers.scope.AppComponent;
import app.achievements.definitions.db.AchievementDefinitionTable;
import app.achievements.definitions.model.AchievementDefinition;
import app.achievements.definitions.model.AchievementDefinitionConverter;
import dagger.internal.Preconditions;

public class WriteAchievementDefinitionOperation extends ListWriteOperation {

    public AchievementDefinitionConverter converter;
    
    public WriteAchievementDefinitionOperation(List<AchievementDefinition> list) {
        super(list);
        // Dagger's checkBuilderRequirement throws when the app component is null, so this
        // operation can only be built once that component is available.
        Preconditions.checkBuilderRequirement(ViewUtils.getAppComponent(), AppComponent.class);
        this.converter = new AchievementDefinitionConverter();
    }

    @Override
    public int write(Object item) {
        // Throws ClassCastException if the list holds anything other than AchievementDefinition
        // items.
        AchievementDefinition achievementDefinition = (AchievementDefinition) item;
        String tableName = AchievementDefinitionTable.Companion.getTableName();
        ContentValues contentValues = new ContentValues();
        contentValues.put(AchievementDefinitionTable.Companion.getIdColumn(), Long.valueOf(achievementDefinition.id));
        // The model constructor turns a null unlock event into an empty string, so a constructed
        // definition writes a non-null value here.
        contentValues.put(AchievementDefinitionTable.Companion.getUnlockEventColumn(), achievementDefinition.unlockEvent);
        // SQLite has no boolean column type, so hidden is stored as 1 or 0, and the converter
        // reads it back through CommonUtils.getCursorBoolean.
        contentValues.put(AchievementDefinitionTable.Companion.getHiddenColumn(), Integer.valueOf(achievementDefinition.hidden ? 1 : 0));
        contentValues.put(AchievementDefinitionTable.Companion.getKeyColumn(), achievementDefinition.key);
        contentValues.put(AchievementDefinitionTable.Companion.getTitleColumn(), achievementDefinition.title);
        contentValues.put(AchievementDefinitionTable.Companion.getDescriptionColumn(), achievementDefinition.description);
        contentValues.put(AchievementDefinitionTable.Companion.getPointsColumn(), Integer.valueOf(achievementDefinition.points));
        contentValues.put(AchievementDefinitionTable.Companion.getCategoryColumn(), achievementDefinition.category);
        contentValues.put(AchievementDefinitionTable.Companion.getImageUrlColumn(), achievementDefinition.imageUrl);
        // replace returns a row id, or a negative value on failure, and only a positive id counts
        // as one written row. For example, a returned id of 42 yields 1, and -1 yields 0.
        return this.database.replace(tableName, null, contentValues) > 0 ? 1 : 0;
    }
}
