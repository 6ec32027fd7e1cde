package app.diary.timeline;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.actinst.schema.ActInstTable;
import app.ixbedor.db.IxbeDorTable;
import app.mivolin.schema.MivoLinTable;
import app.units.Timestamp;
import rx.Single;
import user.profile.UserProfile;

/**
 * The club events of the diary: the stored occurrences of club events (the ixbedor table) that the
 * active client took part in, that is, logged an activity under on the occurrence's day. An event
 * is titled by the class it logged.
 */
public final class DiaryEventInteractor {
    public SQLiteDatabase database;
    public UserProfile userDetails;

    public final Single<List<DiaryEventItem>> loadEvents(final Timestamp start, final Timestamp end) {
        return Single.fromCallable(new Callable<List<DiaryEventItem>>() {
            @Override
            public List<DiaryEventItem> call() {
                String sql = "SELECT e." + IxbeDorTable.ROW_ID + ", e." + IxbeDorTable.EVENT_ID + ", e." + IxbeDorTable.START
                        + ", e." + IxbeDorTable.END + ", a." + ActInstTable.timestampColumn + ", d." + MivoLinTable.nameColumn
                        + ", d." + MivoLinTable.thumbnailColumn
                        + " FROM " + IxbeDorTable.TABLE_NAME + " e JOIN " + ActInstTable.tableName + " a ON a."
                        + ActInstTable.eventIdColumn + " = e." + IxbeDorTable.EVENT_ID
                        + " LEFT JOIN " + MivoLinTable.tableName + " d ON d." + MivoLinTable.actDefIdColumn + " = a."
                        + ActInstTable.actDefIdColumn
                        + " WHERE a." + ActInstTable.userIdColumn + " = ? AND a." + ActInstTable.deletedColumn + " = 0"
                        + " AND e." + IxbeDorTable.START + " >= ? AND e." + IxbeDorTable.START + " <= ?"
                        + " ORDER BY e." + IxbeDorTable.START;
                String[] args = {
                        String.valueOf(userDetails.getActiveClientId()),
                        String.valueOf(start.toStoredValue()),
                        String.valueOf(end.toStoredValue())
                };
                // one item per occurrence, however many activities were logged under it
                Map<Long, DiaryEventItem> events = new LinkedHashMap<>();
                Cursor cursor = database.rawQuery(sql, args);
                try {
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(0);
                        Timestamp begin = Timestamp.fromMillis(cursor.getLong(2));
                        Timestamp logged = Timestamp.fromMillis(cursor.getLong(4));
                        if (events.containsKey(rowId) || !logged.isSameDay(begin)) {
                            continue;
                        }
                        events.put(rowId, new DiaryEventItem(cursor.getString(1), begin.toMillis(), cursor.getString(5),
                                cursor.getString(6), 0, begin, Timestamp.fromMillis(cursor.getLong(3)), false));
                    }
                } finally {
                    cursor.close();
                }
                return new ArrayList<>(events.values());
            }
        });
    }

    /**
     * Marks the active client's activities logged under a club event done once their time has
     * passed (a class taken part in counts as trained). They are marked dirty so the activity sync
     * sends the change. Returns how many were marked.
     */
    public final int markUndoneEventActivities() {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(ActInstTable.doneColumn, 1);
        values.put(ActInstTable.dirtyColumn, 1);
        values.put(ActInstTable.modifiedColumn, Timestamp.now().toStoredValue());
        return database.update(ActInstTable.tableName, values,
                ActInstTable.userIdColumn + " = ? AND " + ActInstTable.deletedColumn + " = 0 AND "
                        + ActInstTable.doneColumn + " = 0 AND " + ActInstTable.eventIdColumn + " IS NOT NULL AND "
                        + ActInstTable.timestampColumn + " < ?",
                new String[]{String.valueOf(userDetails.getActiveClientId()), String.valueOf(Timestamp.now().toStoredValue())});
    }

    /** The same as {@link #markUndoneEventActivities()}, under the name that the my plan tab calls. */
    public final int markUndoneActivitiesDone() {
        return markUndoneEventActivities();
    }

    /**
     * The club events the member joined (the booked occurrences the club event sync stored) that
     * begin from {@code from} on (until {@code until}, when given), earliest first; an event is
     * titled by the class logged under it, when one is.
     */
    public final Single<List<DiaryEventItem>> getJoinedEvents(final Timestamp from, final Timestamp until) {
        return Single.fromCallable(new Callable<List<DiaryEventItem>>() {
            @Override
            public List<DiaryEventItem> call() {
                String sql = "SELECT e." + IxbeDorTable.ROW_ID + ", e." + IxbeDorTable.EVENT_ID + ", e." + IxbeDorTable.START
                        + ", e." + IxbeDorTable.END + ", d." + MivoLinTable.nameColumn + ", d." + MivoLinTable.thumbnailColumn
                        + " FROM " + IxbeDorTable.TABLE_NAME + " e LEFT JOIN " + ActInstTable.tableName + " a ON a."
                        + ActInstTable.eventIdColumn + " = e." + IxbeDorTable.EVENT_ID + " AND a." + ActInstTable.deletedColumn + " = 0"
                        + " AND a." + ActInstTable.userIdColumn + " = ?"
                        + " LEFT JOIN " + MivoLinTable.tableName + " d ON d." + MivoLinTable.actDefIdColumn + " = a."
                        + ActInstTable.actDefIdColumn
                        + " WHERE e." + IxbeDorTable.START + " >= ?" + (until != null ? " AND e." + IxbeDorTable.START + " <= ?" : "")
                        + " ORDER BY e." + IxbeDorTable.START;
                String[] args = until != null
                        ? new String[]{String.valueOf(userDetails.getActiveClientId()), String.valueOf(from.toStoredValue()),
                                String.valueOf(until.toStoredValue())}
                        : new String[]{String.valueOf(userDetails.getActiveClientId()), String.valueOf(from.toStoredValue())};
                Map<Long, DiaryEventItem> events = new LinkedHashMap<>();
                Cursor cursor = database.rawQuery(sql, args);
                try {
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(0);
                        if (events.containsKey(rowId)) {
                            continue;
                        }
                        Timestamp begin = Timestamp.fromMillis(cursor.getLong(2));
                        DiaryEventItem event = new DiaryEventItem(cursor.getString(1), begin.toMillis(), cursor.getString(4),
                                cursor.getString(5), 0, begin, Timestamp.fromMillis(cursor.getLong(3)), false);
                        // the club event sync downloads the events of the member's club
                        event.clubId = userDetails.getClubId();
                        events.put(rowId, event);
                    }
                } finally {
                    cursor.close();
                }
                return new ArrayList<>(events.values());
            }
        });
    }
}
