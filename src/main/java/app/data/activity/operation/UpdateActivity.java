package app.data.activity.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.actinst.schema.ActInstTable;
import app.activity.mapping.Activity2;

/**
 * Writes values into the stored row of an activity: the row of its local id, or else the row that
 * holds its remote id (an activity read from the server has no local id).
 */
public final class UpdateActivity extends ActivityRowOperation {

    public final Activity2 activity;
    public final ContentValues values;

    public UpdateActivity(Activity2 activity, ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    protected int run(SQLiteDatabase database) {
        if (activity.id != null) {
            return database.update(ActInstTable.tableName, values, ActInstTable.idColumn + " = ?",
                    new String[]{String.valueOf(activity.id)});
        }
        if (activity.remoteId != null) {
            return database.update(ActInstTable.tableName, values, ActInstTable.actInstIdColumn + " = ?",
                    new String[]{String.valueOf(activity.remoteId)});
        }
        return 0;
    }
}
