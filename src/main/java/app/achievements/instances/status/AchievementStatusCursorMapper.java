/*
 * Builds an AchievementInstanceStatus from one cursor row by running the instance mapper and the
 * definition converter over that same row. The query must therefore project both the instance
 * columns and the definition columns, or the definition lookups throw.
 */
package app.achievements.instances.status;

import android.database.Cursor;

import app.model.CursorMapper;
import app.achievements.definitions.model.AchievementDefinition;
import app.achievements.definitions.model.AchievementDefinitionConverter;
import app.achievements.instances.record.AchievementInstanceMapper;
import app.achievements.instances.record.AchievementInstanceRecord;

public class AchievementStatusCursorMapper implements CursorMapper {
    
    /**
     * Both converters must be assigned before fromCursor runs, because neither is created here.
     */
    public AchievementInstanceMapper instanceConverter;
    public AchievementDefinitionConverter definitionConverter;

    @Override
    public Object fromCursor(Cursor cursor) {
        AchievementInstanceRecord instanceRecord = instanceConverter.fromCursor(cursor);
        
        AchievementDefinition definition = definitionConverter.fromCursor(cursor);
        
        return new AchievementInstanceStatus(instanceRecord, definition);
    }
}
