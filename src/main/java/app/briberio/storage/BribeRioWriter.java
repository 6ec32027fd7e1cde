/*
 * Writes changes to single BribeRio records in the plan_instance table, each method returning a
 * Single<Integer> built from a statement object. Deletes go through
 * DeleteBribeRioByLocalIdStatement. Flag and date changes build ContentValues for the row whose
 * _id equals the record's local id and pass them to updateWhere, which wraps them in an
 * UpdateBribeRioStatement.
 */
package app.briberio.storage;

import android.content.ContentValues;

import java.util.List;

import app.common.core.structure.data.db.SchemaBase;
import app.plan.instance.BribeRio;
import app.briberio.storage.statement.DeleteBribeRioByLocalIdStatement;
import app.briberio.storage.statement.UpdateBribeRioStatement;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class BribeRioWriter extends SchemaBase {
    public final Single<Integer> delete(BribeRio bribeRio) {
        Intrinsics.checkParameterIsNotNull(bribeRio, "bribeRio");
        // The delete statement takes a list, so the single record is wrapped in a one-element
        // list; a null localId on the record makes that statement throw.
        List list = CollectionUtils.listOf(bribeRio);
        Intrinsics.checkParameterIsNotNull(list, "planInstances");
        return new DeleteBribeRioByLocalIdStatement(list).toObservable();
    }

    public final Single<Integer> clearDirty(BribeRio bribeRio) {
        Intrinsics.checkParameterIsNotNull(bribeRio, "bribeRio");
        // Setting dirty to 0 marks the row as synced; only that column changes and the row stays.
        ContentValues contentValues = new ContentValues();
        contentValues.put("dirty", Integer.valueOf(0));
        Long localId = bribeRio.localId;
        String whereClauseById = getWhereClauseById("_id", localId);
        Intrinsics.checkExpressionValueIsNotNull(whereClauseById, "getWhereClauseById(PlanI\u2026eTable.LOCAL_ID, localId)");
        return updateWhere(contentValues, whereClauseById, getWhereArgsById(localId));
    }

    /**
     * Soft delete: the row is kept, with deleted set to 1 and dirty set to 1 so the removal is
     * picked up on the next sync.
     */
    public final Single<Integer> markDeleted(Long l) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("dirty", 1);
        contentValues.put("deleted", 1);

        String whereClauseById = getWhereClauseById("_id", l);
        Intrinsics.checkExpressionValueIsNotNull(whereClauseById, "getWhereClauseById(PlanI\u2026eTable.LOCAL_ID, localId)");
        return updateWhere(contentValues, whereClauseById, getWhereArgsById(l));
    }

    /**
     * Moves the instance's start and end to the given days and flags it for the next sync.
     */
    public final Single<Integer> updateBribeRioRange(Long localId, Timestamp start, Timestamp end) {
        ContentValues contentValues = new ContentValues();
        CommonHelpers.putRecordId(start, contentValues, "start_date");
        CommonHelpers.putRecordId(end, contentValues, "end_date");
        contentValues.put("dirty", 1);
        // Only the two date columns and dirty are written; the other columns keep their values.
        return updateWhere(contentValues, getWhereClauseById("_id", localId), getWhereArgsById(localId));
    }

    /**
     * Every update in this class comes through here, so all of them hit plan_instance with the
     * given where clause and arguments.
     */
    public final Single<Integer> updateWhere(ContentValues contentValues, String whereClause, String[] whereArgs) {
        return new UpdateBribeRioStatement(contentValues, whereClause, whereArgs).toObservable();
    }
}
