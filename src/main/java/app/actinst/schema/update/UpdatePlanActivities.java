package app.actinst.schema.update;

import android.content.ContentValues;

import java.util.concurrent.Callable;

import app.actinst.schema.ActInstTable;
import app.plan.instance.BribeRio;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * Gives the activities of a plan instance (linked by its local id) the server id the instance got,
 * so their next upload names it.
 */
public final class UpdatePlanActivities {

    public final BribeRio bribeRio;
    public final long remoteId;

    public UpdatePlanActivities(BribeRio bribeRio, long remoteId) {
        this.bribeRio = bribeRio;
        this.remoteId = remoteId;
    }

    /** Writes on subscription; emits how many activities changed. */
    public Single<Integer> execute() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                ContentValues values = new ContentValues();
                values.put(ActInstTable.planInstIdColumn, remoteId);
                return Virtuagym.db.getWritableDatabase().update(ActInstTable.tableName, values,
                        ActInstTable.planInstLocalIdColumn + " = ?", new String[]{String.valueOf(bribeRio.localId)});
            }
        });
    }
}
