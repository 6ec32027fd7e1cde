/*
 * Deletes plan_instance rows matched by remote id rather than local id: for each BribeRio item,
 * executeItem removes the rows whose plan_inst_id equals the item's remoteId and returns how many
 * went.
 */
package app.briberio.storage.statement;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.model.database.statement.ListStatement;
import app.plan.instance.BribeRio;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteBribeRioByBribeRioIdStatement extends ListStatement {
    public DeleteBribeRioByBribeRioIdStatement(List list) {
        super(list);
        Intrinsics.checkParameterIsNotNull(list, "list");
    }

    @Override
    public int executeItem(Object obj) {
        BribeRio bribeRio = (BribeRio) obj;
        Intrinsics.checkParameterIsNotNull(bribeRio, "item");
        Long remoteId = bribeRio.remoteId;
        // A null remote id gives no row to match, so it is raised as an NPE instead of running a
        // delete.
        if (remoteId == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            long itemId = remoteId;
            SQLiteDatabase sQLiteDatabase = this.database;
            // Matches the plan_inst_id column, which holds the remote id, not the local _id.
            String whereClauseById = getWhereClauseById("plan_inst_id", itemId);
            return sQLiteDatabase.delete("plan_instance", whereClauseById, getWhereArgsById(itemId));
        }
    }
}
