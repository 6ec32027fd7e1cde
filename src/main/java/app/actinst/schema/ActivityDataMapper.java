// Writes the user's logged activities into the actinst table of the app's database.
package app.actinst.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.activity.mapping.Activity2;
import app.activity.mapping.ActivityMapper;
import app.units.Timestamp;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * Inserts, updates and marks deleted the rows of the actinst table; rows are written through the
 * ActivityMapper. A local change marks the row dirty, so the activity sync posts it; each write
 * emits how many rows it changed (an insert of one activity emits its new local id).
 */
public final class ActivityDataMapper {
    public SQLiteDatabase database;
    public ActivityMapper activityMapper;

    private SQLiteDatabase database() {
        if (database == null) {
            database = Virtuagym.db.getWritableDatabase();
        }
        return database;
    }

    private ActivityMapper mapper() {
        if (activityMapper == null) {
            activityMapper = ActivityRepository.mapperForSettings();
        }
        return activityMapper;
    }

    /** Stores a new activity; emits its local id, which is also set on the activity. */
    public Single<Long> insert(final Activity2 activity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return insertNow(activity);
            }
        });
    }

    /** Stores new activities in one transaction; emits them with their local ids set. */
    public Single<List<Activity2>> insert(final List<Activity2> activities) {
        return Single.fromCallable(new Callable<List<Activity2>>() {
            @Override
            public List<Activity2> call() {
                List<Activity2> stored = new ArrayList<>();
                SQLiteDatabase db = database();
                db.beginTransaction();
                try {
                    for (Activity2 activity : activities) {
                        if (insertNow(activity) != -1) {
                            stored.add(activity);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return stored;
            }
        });
    }

    /** Stores activities that exist only here (not yet posted); emits how many were stored. */
    public Single<Integer> newActivities(final List<Activity2> activities) {
        return insert(activities).map(new rx.functions.Func1<List<Activity2>, Integer>() {
            @Override
            public Integer call(List<Activity2> stored) {
                return stored.size();
            }
        });
    }

    /**
     * Stores activities read from another app (Google Fit): one already stored under the same
     * external id and origin on the same day is updated (it stays the same activity here and on the
     * server), any other is inserted; all are marked for upload. Emits how many were written.
     */
    public Single<Integer> saveActivities(final List<Activity2> activities) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                int written = 0;
                SQLiteDatabase db = database();
                db.beginTransaction();
                try {
                    for (Activity2 activity : activities) {
                        activity.dirty = true;
                        if (keepStoredIdentity(activity)) {
                            written += updateNow(activity, mapper().toContentValues(activity));
                        } else if (insertNow(activity) != -1) {
                            written++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return written;
            }
        });
    }

    /** Writes a locally changed activity and marks it for upload; emits the rows changed. */
    public Single<Integer> update(Activity2 activity) {
        activity.dirty = true;
        activity.updatedAt = Timestamp.Companion.now();
        return update(activity, mapper().toContentValues(activity));
    }

    /** Writes these values into the activity's row; emits the rows changed. */
    public Single<Integer> update(final Activity2 activity, final ContentValues values) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return updateNow(activity, values);
            }
        });
    }

    /**
     * Writes these values into the activity's row only while it holds the activity as it was read
     * (the same modified time), so a local edit made meanwhile keeps its row dirty for the next
     * sync; emits the rows changed.
     */
    public Single<Integer> updateIfUnchanged(final Activity2 activity, final ContentValues values) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return database().update(ActInstTable.tableName, values, ActInstTable.idColumn + " = ? AND "
                        + ActInstTable.modifiedColumn + " = ?",
                        new String[]{String.valueOf(activity.id), String.valueOf(activity.updatedAt.toStoredValue())});
            }
        });
    }

    /**
     * The server refused the activity for good (not found, or too many requests): it is no longer
     * offered for upload, but stays stored. Emits the rows changed.
     */
    public Single<Integer> handlePostFailure(Activity2 activity) {
        ContentValues values = new ContentValues();
        values.put(ActInstTable.dirtyColumn, 0);
        return update(activity, values);
    }

    /** Marks the activity deleted and dirty, so the sync deletes it on the server; emits the rows changed. */
    public Single<Integer> markDeleted(Activity2 activity) {
        activity.deleted = true;
        activity.dirty = true;
        ContentValues values = new ContentValues();
        values.put(ActInstTable.deletedColumn, 1);
        values.put(ActInstTable.dirtyColumn, 1);
        return update(activity, values);
    }

    /** The history's delete step for one activity of a removed workout: see {@link #markDeleted}. */
    public Single<Integer> map(Activity2 activity) {
        return markDeleted(activity);
    }

    private long insertNow(Activity2 activity) {
        long id = database().insert(ActInstTable.tableName, null, mapper().toContentValues(activity));
        if (id != -1) {
            activity.id = id;
        }
        return id;
    }

    private int updateNow(Activity2 activity, ContentValues values) {
        if (activity.id != null) {
            return database().update(ActInstTable.tableName, values, ActInstTable.idColumn + " = ?",
                    new String[]{String.valueOf(activity.id)});
        }
        if (activity.remoteId != null) {
            return database().update(ActInstTable.tableName, values, ActInstTable.actInstIdColumn + " = ?",
                    new String[]{String.valueOf(activity.remoteId)});
        }
        return 0;
    }

    /**
     * Finds the row stored for the same external activity (same id and origin, on the same day); when there is
     * one, the activity becomes that row: its local id, the server's id once it was uploaded and the
     * id the server knows it by, so the upload replaces the server's copy instead of adding one.
     */
    private boolean keepStoredIdentity(Activity2 activity) {
        if (activity.externalActivityId == null || activity.externalOrigin == null || activity.timestamp == null) {
            return false;
        }
        // The day's row: once downloaded again its time may have lost the milliseconds.
        Timestamp day = activity.timestamp;
        Cursor cursor = database().query(ActInstTable.tableName,
                new String[]{ActInstTable.idColumn, ActInstTable.actInstIdColumn, ActInstTable.clientIdColumn},
                ActInstTable.externalActivityIdColumn + " = ? AND " + ActInstTable.externalOriginColumn + " = ? AND "
                        + ActInstTable.timestampColumn + " BETWEEN ? AND ?",
                new String[]{activity.externalActivityId, activity.externalOrigin.getTechnicalName(),
                        String.valueOf(day.startOfDay().toStoredValue()), String.valueOf(day.endOfDay().toStoredValue())},
                null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            activity.id = cursor.getLong(0);
            if (!cursor.isNull(1)) {
                activity.remoteId = cursor.getLong(1);
            }
            if (!cursor.isNull(2)) {
                activity.clientId = cursor.getString(2);
            }
            return true;
        } finally {
            cursor.close();
        }
    }
}
