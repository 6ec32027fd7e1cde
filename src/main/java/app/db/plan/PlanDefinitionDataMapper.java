package app.db.plan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.actinst.schema.ActInstTable;
import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.mapping.Activity2;
import app.plan.definition.PlanDefinition;
import app.resources.ContextResourceProvider;
import app.settings.App;
import rx.Single;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.virtuagym.Virtuagym;

/**
 * Writes plan definitions to the plan table, and the activities of each of their days to the
 * activity table as the plan's own activities (linked to the plan by its local id, no timestamp,
 * so no diary shows them).
 */
public class PlanDefinitionDataMapper {

    /** The app's database unless a caller sets another one. */
    public SQLiteDatabase database;

    public PlanDefinitionMapper planDefinitionMapper;

    /** Writes the plans' activities. */
    public ActivityDataMapper activityDataMapper = new ActivityDataMapper();

    private SQLiteDatabase db() {
        return database != null ? database : Virtuagym.db.getWritableDatabase();
    }

    private PlanDefinitionMapper mapper() {
        if (planDefinitionMapper == null) {
            planDefinitionMapper = new PlanDefinitionMapper();
        }
        if (planDefinitionMapper.activityMapper == null) {
            planDefinitionMapper.activityMapper = ActivityRepository.mapperForSettings();
        }
        if (planDefinitionMapper.resourceRetriever == null) {
            planDefinitionMapper.resourceRetriever = new ContextResourceProvider(App.context);
        }
        return planDefinitionMapper;
    }

    /** Stores new plans with their activities; emits how many plans were stored. */
    public Single<Integer> insert(final List<PlanDefinition> planDefinitions) {
        return saveAll(planDefinitions);
    }

    /**
     * Stores each plan: one with a remote id that is stored already replaces that row (and its
     * activities), any other is added. Emits how many plans were written.
     */
    public Single<Integer> saveAll(final List<PlanDefinition> planDefinitions) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                int count = 0;
                SQLiteDatabase db = db();
                db.beginTransaction();
                try {
                    for (PlanDefinition plan : planDefinitions) {
                        if (saveNow(db, plan)) {
                            count++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return count;
            }
        });
    }

    private boolean saveNow(SQLiteDatabase db, PlanDefinition plan) {
        ContentValues values = mapper().toContentValues(plan);
        Long localId = plan.localId;
        if (localId == null && plan.remoteId != null) {
            localId = localIdOf(db, plan.remoteId);
        }
        if (localId != null) {
            if (db.update(PlanTable.tableName, values, PlanTable.idColumn + " = ?", new String[]{String.valueOf(localId)}) == 0) {
                values.put(PlanTable.idColumn, localId);
                localId = db.insert(PlanTable.tableName, null, values);
            }
        } else {
            localId = db.insert(PlanTable.tableName, null, values);
        }
        if (localId == -1) {
            return false;
        }
        plan.localId = localId;
        deletePlanActivities(db, localId);
        List<List<Activity2>> days = plan.daysWithActivities;
        for (int day = 0; days != null && day < days.size(); day++) {
            List<Activity2> activities = days.get(day);
            for (int index = 0; index < activities.size(); index++) {
                Activity2 activity = activities.get(index);
                activity.id = null;
                activity.planDefinitionLocalId = localId;
                activity.planId = plan.remoteId;
                activity.dayId = day;
                activity.order = index;
                activity.timestamp = null;
            }
            activityDataMapper.insert(activities).toBlocking().value();
        }
        return true;
    }

    private Long localIdOf(SQLiteDatabase db, long remoteId) {
        Cursor cursor = db.rawQuery("SELECT " + PlanTable.idColumn + " FROM " + PlanTable.tableName + " WHERE "
                + PlanTable.planIdColumn + " = ? LIMIT 1", new String[]{String.valueOf(remoteId)});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void deletePlanActivities(SQLiteDatabase db, long planLocalId) {
        db.delete(ActInstTable.tableName, ActInstTable.planDefinitionLocalIdColumn + " = ? AND "
                + ActInstTable.timestampColumn + " IS NULL", new String[]{String.valueOf(planLocalId)});
    }

    /** Removes the plan and its own activities; emits how many plan rows went. */
    public Single<Integer> deleteByLocalId(final PlanDefinition plan) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                if (plan.localId == null) {
                    return 0;
                }
                SQLiteDatabase db = db();
                deletePlanActivities(db, plan.localId);
                return db.delete(PlanTable.tableName, PlanTable.idColumn + " = ?", new String[]{String.valueOf(plan.localId)});
            }
        });
    }

    /** Removes the stored plan with this server id and its own activities; emits how many plan rows went. */
    public Single<Integer> deleteByRemoteId(final long remoteId) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                SQLiteDatabase db = db();
                Long localId = localIdOf(db, remoteId);
                if (localId == null) {
                    return 0;
                }
                deletePlanActivities(db, localId);
                return db.delete(PlanTable.tableName, PlanTable.idColumn + " = ?", new String[]{String.valueOf(localId)});
            }
        });
    }

    /** Writes the values to the plan row with this local id; emits how many rows changed. */
    public Single<Integer> updateByLocalId(final ContentValues values, final Long localId) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return db().update(PlanTable.tableName, values, PlanTable.idColumn + " = ?", new String[]{String.valueOf(localId)});
            }
        });
    }
}
