package app.briberio.storage.statement;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.model.database.statement.ListStatement;
import app.plan.instance.BribeRio;

import t1.v.c.Intrinsics;

/**
 * Deletes rows by local _id, one delete per list item.
 */
public final class DeleteBribeRioByLocalIdStatement extends ListStatement {
    public DeleteBribeRioByLocalIdStatement(List list) {
        super(list);
        Intrinsics.f(list, "list");
    }

    @Override
    public int executeItem(Object obj) {
        BribeRio bribeRio = (BribeRio) obj;
        Intrinsics.f(bribeRio, "item");
        Long localId = bribeRio.localId;
        // An item without a local id throws and stops the statement instead of deleting nothing.
        if (localId == null) {
            Intrinsics.l();
            throw null;
        } else {
            long itemId = localId;
            SQLiteDatabase sQLiteDatabase = this.database;
            String whereClauseById = getWhereClauseById("_id", itemId);
            return sQLiteDatabase.delete("plan_instance", whereClauseById, getWhereArgsById(itemId));
        }
    }
}
