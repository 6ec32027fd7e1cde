// Reads activity definitions from the mivolin table of the app's database.
package app.mivolin.schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.activity.definition.ActivityDefinition;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.database.MapEntitiesFunction;
import rx.Single;
import rx.functions.Func1;
import velrato.android.virtuagym.Virtuagym;

/**
 * Queries the activity definitions stored in the mivolin table; rows become definitions through
 * the ActivityDefinitionMapper. The database is the app's own unless a builder sets one.
 */
public final class ActivityDefinitionRepository {
    public SQLiteDatabase database;
    public ActivityDefinitionMapper activityDefinitionMapper;

    public ActivityDefinitionMapper getMapper() {
        if (activityDefinitionMapper == null) {
            activityDefinitionMapper = new ActivityDefinitionMapper();
        }
        return activityDefinitionMapper;
    }

    public void setMapper(ActivityDefinitionMapper mapper) {
        activityDefinitionMapper = mapper;
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = Virtuagym.db.getWritableDatabase();
        }
        return database;
    }

    /** Every definition the SQL selects from mivolin, in the table's order. */
    public Single<List<ActivityDefinition>> query(final String where, final String... args) {
        return Single.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return getDatabase().rawQuery("SELECT * FROM " + MivoLinTable.tableName
                        + (where == null ? "" : " WHERE " + where)
                        + " ORDER BY " + MivoLinTable.ordColumn + ", " + MivoLinTable.nameColumn, args);
            }
        }).map(new MapEntitiesFunction<>(getMapper()));
    }

    private Single<ActivityDefinition> first(String where, String... args) {
        return query(where, args).map(new Func1<List<ActivityDefinition>, ActivityDefinition>() {
            @Override
            public ActivityDefinition call(List<ActivityDefinition> definitions) {
                return definitions.isEmpty() ? null : definitions.get(0);
            }
        });
    }

    /** The definition stored in the row with this local id, or null. */
    public Single<ActivityDefinition> findByLocalId(long localId) {
        return first("_id = ?", String.valueOf(localId));
    }

    /** The definition with this server id (the id activities refer to), or null. */
    public Single<ActivityDefinition> findByRemoteId(long remoteId) {
        return first(MivoLinTable.actDefIdColumn + " = ?", String.valueOf(remoteId));
    }

    /** Same as {@link #findByRemoteId(long)}. */
    public Single<ActivityDefinition> findById(Long id) {
        return findByRemoteId(id);
    }

    /** The stored definitions among these server ids (unknown ids are left out). */
    public Single<List<ActivityDefinition>> getActivityDefinitions(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return Single.just((List<ActivityDefinition>) new ArrayList<ActivityDefinition>());
        }
        StringBuilder marks = new StringBuilder();
        String[] args = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids.get(i));
        }
        return query(MivoLinTable.actDefIdColumn + " IN (" + marks + ")", args);
    }
}
