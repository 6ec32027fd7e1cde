/*
 * Converts achievement instances between cursor rows, AchievementInstanceRecord objects,
 * ContentValues and server JSON models. fromCursor and toContentValues use the same column names
 * from AchievementInstanceColumns.INSTANCE. fromJsonModels turns a downloaded list into records
 * that are not marked dirty.
 */
package app.achievements.instances.record;

import app.util.common.CommonHelpers;
import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.features.achievements.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

import java.util.ArrayList;
import java.util.List;

import app.achievements.instances.db.AchievementInstanceColumns;
import app.model.CursorMapper;
import app.units.Timestamp;
import app.util.CommonUtils;

/**
 * This mapper is just a container for three mapping functions, defined explicitly below.
 */
public class AchievementInstanceMapper implements CursorMapper, CursorMapper.CursorConverter {

    @Override
    public AchievementInstanceRecord fromCursor(Cursor cursor) {

        // Columns are looked up by name, so a cursor lacking any of them throws; the definition id
        // is stored as a long and turned back into a Timestamp.
        Timestamp definitionId = Timestamp.Companion.fromDatabaseValue(cursor.getLong(cursor.getColumnIndexOrThrow(AchievementInstanceColumns.INSTANCE.getdefinitionId())));
        long instanceId = cursor.getLong(cursor.getColumnIndexOrThrow(AchievementInstanceColumns.INSTANCE.getinstanceId()));
        int count = cursor.getInt(cursor.getColumnIndexOrThrow(AchievementInstanceColumns.INSTANCE.getcount()));
        boolean isCompleted = CommonUtils.getCursorBoolean(cursor, AchievementInstanceColumns.INSTANCE.getcompleted());
        boolean dirty = CommonUtils.getCursorBoolean(cursor, AchievementInstanceColumns.INSTANCE.getdirty());

        // Arguments follow the constructor's parameter order, not the order in which the columns
        // were read.
        return new AchievementInstanceRecord(instanceId, count, isCompleted, definitionId, dirty);
    }

    public ContentValues toContentValues(AchievementInstanceRecord achievementInstanceRecord) {

        ContentValues values = new ContentValues();
        Timestamp definitionId = achievementInstanceRecord.definitionId;

        values.put(AchievementInstanceColumns.INSTANCE.getinstanceId(), achievementInstanceRecord.instanceId);
        values.put(AchievementInstanceColumns.INSTANCE.getcount(), achievementInstanceRecord.count);
        // completed is stored as the integer 1 or 0.
        values.put(AchievementInstanceColumns.INSTANCE.getcompleted(), achievementInstanceRecord.completed ? 1 : 0);
        CommonHelpers.putTimestampValue(definitionId, values, AchievementInstanceColumns.INSTANCE.getdefinitionId());

        // The dirty flag is only written when set
        if (achievementInstanceRecord.dirty) {
            // When dirty is false the values carry no dirty key, so an SQLite update with them
            // leaves the stored flag as it was instead of clearing it.
            values.put(AchievementInstanceColumns.INSTANCE.getdirty(), 1);
        }

        return values;
    }

    @Override
    public List fromJsonModels(List list) {
        ArrayList instances = new ArrayList<>();
        // Order is kept, and an empty list gives an empty list; every element must be an
        // AchievementInstanceJsonModel, or the cast throws.
        for (int i = 0; i < list.size(); i++) {
            AchievementInstanceJsonModel achievementInstanceJsonModel = (AchievementInstanceJsonModel) list.get(i);
            Timestamp definitionId = Timestamp.Companion.fromApiValue(achievementInstanceJsonModel.definitionId);
            // Records from the server are never marked dirty, and awardAmount becomes count;
            // completed is true only for 1, so 1 gives true while 0 or 2 give false.
            AchievementInstanceRecord achievementInstanceRecord = new AchievementInstanceRecord(achievementInstanceJsonModel.instanceId, achievementInstanceJsonModel.awardAmount, achievementInstanceJsonModel.completed == 1, definitionId, false);
            instances.add(achievementInstanceRecord);
        }

        return instances;
    }
}
