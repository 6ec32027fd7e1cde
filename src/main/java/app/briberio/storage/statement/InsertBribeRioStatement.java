/*
 * Inserts or replaces plan_instance rows from BribeRio records, one item per executeItem call. An
 * item failing isValid is logged with its remote ids and skipped with a result of 0. Otherwise its
 * fields become ContentValues. When the item has a remote id but no local id, the existing _id for
 * that remote id is looked up, so the write overwrites that row instead of adding a second one. A
 * successful write stores the row id back into the item's localId.
 */
package app.briberio.storage.statement;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

import app.model.sql.SqlQueryBuilder;
import app.model.database.statement.ListStatement;
import app.plan.definition.component.PlanDefinitionComponent;
import app.plan.instance.BribeRio;
import app.plan.instance.BribeRioMapper;
import app.ui.extensions.ViewUtils;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class InsertBribeRioStatement extends ListStatement {
    public BribeRioMapper bribeRioMapper;

    public InsertBribeRioStatement(List<BribeRio> planInstances) {
        super(planInstances);
        Intrinsics.checkParameterIsNotNull(planInstances, "planInstances");
        PlanDefinitionComponent.PlanDefinitionComponentBuilder builder = PlanDefinitionComponent.builder();
        builder.dependencies = ViewUtils.getAppComponent();
        builder.build();
        bribeRioMapper = new BribeRioMapper();
    }

    @Override
    public int executeItem(Object item) {
        BribeRio bribeRio = (BribeRio) item;
        Intrinsics.checkParameterIsNotNull(bribeRio, "bribeRio");
        // Invalid items are never written; the two logs give the item's remote id and remote plan
        // definition id, and 0 counts as nothing written.
        if (!bribeRio.isValid()) {
            CommonUtils.logMessage("Remote id", CommonHelpers.newBuilderWithString("").append(bribeRio.remoteId).toString());
            StringBuilder sb = new StringBuilder();
            sb.append("");

            sb.append(bribeRio.remotePlanDefinitionId);
            CommonUtils.logMessage("Plan remote id", sb.toString());
            CommonUtils.logError("Invalid Plan Instance");
            return 0;
        }

        // The mapper field must be non-null here, or an uninitialized-property exception is thrown
        // before anything is written.
        if (bribeRioMapper != null) {
            Intrinsics.checkParameterIsNotNull(bribeRio, "bribeRio");
            ContentValues contentValues = new ContentValues();
            contentValues.put("plan_inst_id", bribeRio.remoteId);
            contentValues.put("local_plan_definition_id", bribeRio.localPlanDefinitionId);
            contentValues.put("remote_plan_definition_id", bribeRio.remotePlanDefinitionId);
            CommonHelpers.putRecordId(bribeRio.startDate, contentValues, "start_date");
            CommonHelpers.putRecordId(bribeRio.endDate, contentValues, "end_date");
            contentValues.put("user_id", Integer.valueOf(bribeRio.userId));
            // Booleans are stored as integers; for example, dirty true is written as 1 and false
            // as 0.
            contentValues.put("deleted", Integer.valueOf(bribeRio.deleted ? 1 : 0));
            contentValues.put("dirty", Integer.valueOf(bribeRio.dirty ? 1 : 0));
            // Reuse the existing local row for this remote id so the insert replaces it
            if (bribeRio.localId == null && bribeRio.remoteId != null) {
                SqlQueryBuilder sqlQueryBuilder = new SqlQueryBuilder();
                sqlQueryBuilder.select("_id");
                sqlQueryBuilder.appendTable("FROM", "plan_instance");
                sqlQueryBuilder.appendColumn("WHERE", "plan_inst_id");
                sqlQueryBuilder.isEqualTo(bribeRio.remoteId);
                sqlQueryBuilder.limit(1);
                SqlQueryBuilder.Query selectQuery = sqlQueryBuilder.build();
                // The remote id goes in as the query's selection argument.
                Cursor query = database.rawQuery(selectQuery.sql, selectQuery.args);
                // Stays null when no row has this remote id, so no _id is put and the insert
                // creates a new row with a fresh id.
                Long l = null;
                if (query.moveToFirst()) {
                    l = Long.valueOf(query.getLong(query.getColumnIndex("_id")));
                }
                query.close();
                if (l != null) {
                    contentValues.put("_id", l);
                }
            }
            // Mode 5 is SQLiteDatabase's replace-on-conflict, so an existing row with the same _id
            // is replaced; the call returns the row id, or -1 on failure.
            long insertWithOnConflict = database.insertWithOnConflict("plan_instance", null, contentValues, 5);
            // Only a positive row id is copied into localId, so a failed insert leaves the item's
            // localId unchanged and counts as 0.
            if (insertWithOnConflict > 0) {
                bribeRio.localId = insertWithOnConflict;
            }

            if (insertWithOnConflict > 0) {
                return 1;
            }
            return 0;

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bribeRioMapper");
            throw null;
        }
    }
}
