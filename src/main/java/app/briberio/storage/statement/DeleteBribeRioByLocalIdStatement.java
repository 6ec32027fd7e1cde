/*
 * Deletes plan_instance rows by local id: for each BribeRio item, executeItem removes the row
 * whose _id equals the item's localId and returns the count removed. BribeRioWriter.delete sends
 * single records here.
 */
package app.briberio.storage.statement;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.model.database.statement.ListStatement;
import app.plan.instance.BribeRio;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteBribeRioByLocalIdStatement extends ListStatement {
    public DeleteBribeRioByLocalIdStatement(List list) {
        super(list);
        Intrinsics.checkParameterIsNotNull(list, "list");
    }

    @Override
    public int executeItem(Object obj) {
        BribeRio bribeRio = (BribeRio) obj;
        Intrinsics.checkParameterIsNotNull(bribeRio, "item");
        Long localId = bribeRio.localId;
        // A record that was never stored has no local id, and it is raised as an NPE rather than
        // passed on as a null id.
        if (localId == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            long itemId = localId;
            SQLiteDatabase sQLiteDatabase = this.database;
            String whereClauseById = getWhereClauseById("_id", itemId);
            return sQLiteDatabase.delete("plan_instance", whereClauseById, getWhereArgsById(itemId));
        }
    }
}
