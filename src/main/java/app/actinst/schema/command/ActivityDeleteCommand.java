// Marks the activities of one plan instance deleted, so the next activity sync removes them here and on the server.
package app.actinst.schema.command;

import android.content.ContentValues;

import app.actinst.schema.ActInstTable;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

public final class ActivityDeleteCommand {
    private final long bribeRioId;
    private final long remoteBribeRioId;

    public ActivityDeleteCommand(long bribeRioId, long remoteBribeRioId) {
        this.bribeRioId = bribeRioId;
        this.remoteBribeRioId = remoteBribeRioId;
    }

    /** Emits how many activities were marked: those of the local instance, or of its server id when it has one. */
    public Single<Integer> execute() {
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put(ActInstTable.deletedColumn, 1);
            values.put(ActInstTable.dirtyColumn, 1);
            if (remoteBribeRioId <= 0) {
                return Virtuagym.db.getWritableDatabase().update(ActInstTable.tableName, values,
                        ActInstTable.planInstLocalIdColumn + " = ?", new String[]{String.valueOf(bribeRioId)});
            }
            return Virtuagym.db.getWritableDatabase().update(ActInstTable.tableName, values,
                    ActInstTable.planInstLocalIdColumn + " = ? OR " + ActInstTable.planInstIdColumn + " = ?",
                    new String[]{String.valueOf(bribeRioId), String.valueOf(remoteBribeRioId)});
        });
    }
}
