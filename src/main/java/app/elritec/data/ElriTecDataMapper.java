// The coach's stored clients (the client table): pages of them by name, one by local id, the clients the sync downloads, and changes made here.
package app.elritec.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.elritec.ElriTecTable;
import app.elritec.mapper.ElriTec;
import app.elritec.mapper.ElriTecMapper;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

public class ElriTecDataMapper {

    public ElriTecMapper mapper = new ElriTecMapper();

    static SQLiteDatabase database() {
        return Virtuagym.db.getWritableDatabase();
    }

    private static final String NAME_ORDER = "firstname COLLATE NOCASE, lastname COLLATE NOCASE, _id";

    private static final String SEARCH = "(firstname || ' ' || lastname) LIKE ? OR email LIKE ?";

    private static String[] searchArguments(String query) {
        String pattern = "%" + query.trim() + "%";
        return new String[]{pattern, pattern};
    }

    /** One page (from 1) of the clients whose name or address holds the query, by name. */
    public Single<List<ElriTec>> findClients(String query, int page, int pageSize) {
        return Single.fromCallable(() -> {
            boolean all = query == null || query.trim().isEmpty();
            List<ElriTec> clients = new ArrayList<>();
            try (Cursor cursor = database().query(ElriTecTable.TABLE_NAME, null, all ? null : SEARCH,
                    all ? null : searchArguments(query), null, null, NAME_ORDER,
                    ((page - 1) * pageSize) + "," + pageSize)) {
                while (cursor.moveToNext()) {
                    clients.add(mapper.fromCursor(cursor));
                }
            }
            return clients;
        });
    }

    /** How many clients the name or address query finds (all of them for an empty query). */
    public Single<Integer> countClients(String query) {
        return Single.fromCallable(() -> {
            boolean all = query == null || query.trim().isEmpty();
            try (Cursor cursor = database().rawQuery("SELECT COUNT(*) FROM " + ElriTecTable.TABLE_NAME
                    + (all ? "" : " WHERE " + SEARCH), all ? null : searchArguments(query))) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        });
    }

    /** The client of this row id; null when there is none. */
    public Single<ElriTec> findByLocalId(long localId) {
        return Single.fromCallable(() -> {
            try (Cursor cursor = database().query(ElriTecTable.TABLE_NAME, null, "_id = ?",
                    new String[]{String.valueOf(localId)}, null, null, null)) {
                return cursor.moveToFirst() ? mapper.fromCursor(cursor) : null;
            }
        });
    }

    /**
     * Stores the clients the server sent: each one replaces the stored row of its member id, and
     * the synced rows the server no longer sends are deleted; rows changed here and not yet sent
     * keep their changes. Emits the number of clients stored.
     */
    public Single<Integer> storeDownloaded(List<ElriTec> downloaded) {
        return Single.fromCallable(() -> {
            SQLiteDatabase database = database();
            Set<Long> memberIds = new HashSet<>();
            database.beginTransaction();
            try {
                for (ElriTec client : downloaded) {
                    memberIds.add(client.memberId);
                    Long localId = null;
                    boolean dirty = false;
                    try (Cursor cursor = database.query(ElriTecTable.TABLE_NAME, new String[]{"_id", "dirty"}, "member_id = ?",
                            new String[]{String.valueOf(client.memberId)}, null, null, null)) {
                        if (cursor.moveToFirst()) {
                            localId = cursor.getLong(0);
                            dirty = cursor.getInt(1) != 0;
                        }
                    }
                    if (dirty) {
                        continue;
                    }
                    client.localId = localId;
                    ContentValues values = mapper.toContentValues(client);
                    if (localId == null) {
                        values.remove("_id");
                        database.insert(ElriTecTable.TABLE_NAME, null, values);
                    } else {
                        database.update(ElriTecTable.TABLE_NAME, values, "_id = ?", new String[]{String.valueOf(localId)});
                    }
                }
                List<Long> gone = new ArrayList<>();
                try (Cursor cursor = database.query(ElriTecTable.TABLE_NAME, new String[]{"_id", "member_id"},
                        "member_id IS NOT NULL AND dirty = 0", null, null, null, null)) {
                    while (cursor.moveToNext()) {
                        if (!memberIds.contains(cursor.getLong(1))) {
                            gone.add(cursor.getLong(0));
                        }
                    }
                }
                for (Long localId : gone) {
                    database.delete(ElriTecTable.TABLE_NAME, "_id = ?", new String[]{String.valueOf(localId)});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return downloaded.size();
        });
    }

    /** A client changed here is marked dirty, so the next sync keeps the change until it is sent. */
    public void prepareForUpdate(ElriTec elriTec) {
        if (elriTec.isModified) {
            elriTec.dirty = true;
        }
    }

    /** Writes the client over its row; emits the number of rows written. */
    public Single<Integer> update(ElriTec elriTec) {
        return Single.fromCallable(() -> database().update(ElriTecTable.TABLE_NAME, mapper.toContentValues(elriTec),
                "_id = ?", new String[]{String.valueOf(elriTec.localId)}));
    }
}
