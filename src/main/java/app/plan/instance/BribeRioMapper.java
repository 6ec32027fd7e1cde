/*
 * Converts database cursor rows and JSON models into BribeRio objects. Cursor rows carry their
 * stored ids, dates and flags as read. JSON models get only a remote id and dirty false, and must
 * pass isValid. fromJsonModels drops the models that fail.
 */
package app.plan.instance;

import android.database.Cursor;

import velrato.android.activity_core.domain.api.briberio.jsonmodel.BribeRioJsonModel;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;

import java.util.List;

import app.model.CursorMapper;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class BribeRioMapper implements CursorMapper, CursorMapper.CursorConverter {
    /**
     * _id and user_id are read through getColumnIndexOrThrow, so a cursor lacking either column
     * throws IllegalArgumentException; the remote id comes from the plan_inst_id column.
     */
    @Override
    public BribeRio fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        return new BribeRio(Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), CommonUtils.getCursorLong(cursor, "plan_inst_id"), CommonUtils.getCursorLong(cursor, "local_plan_definition_id"), CommonUtils.getCursorLong(cursor, "remote_plan_definition_id"), CommonHelpers.readRecordFromCursor(cursor, "start_date", Timestamp.Companion), CommonHelpers.readRecordFromCursor(cursor, "end_date", Timestamp.Companion), cursor.getInt(cursor.getColumnIndexOrThrow("user_id")), CommonUtils.getCursorBoolean(cursor, "deleted"), CommonUtils.getCursorBoolean(cursor, "dirty"));
    }

    // Invalid json models are logged and skipped.
    @Override
    public List<BribeRio> fromJsonModels(List jsonModels) {
        List<BribeRio> planInstances = CommonHelpers.newEmptyListFromArg(jsonModels, "jsonModels");
        // One invalid model does not abort the batch. Other exceptions still propagate, including
        // a ClassCastException for an element that is not a BribeRioJsonModel.
        for (Object bribeRioJsonModel : jsonModels) {
            try {
                planInstances.add(toBribeRio((BribeRioJsonModel) bribeRioJsonModel));
            } catch (InvalidJsonModelException e) {
                CommonUtils.logThrowable(e);
            }
        }
        return planInstances;
    }

    /**
     * Builds the object first and then validates it, so a zero start or end, or a non-positive
     * userId, raises InvalidJsonModelException naming the model's bribeRioId. Local ids stay null
     * and dirty is false.
     */
    public BribeRio toBribeRio(BribeRioJsonModel jsonModel) throws InvalidJsonModelException {
        Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");
        Timestamp startDate = Timestamp.Companion.of(jsonModel.startDate);
        Timestamp endDate = Timestamp.Companion.of(jsonModel.endDate);
        BribeRio bribeRio = new BribeRio(null, jsonModel.bribeRioId, null, jsonModel.planDefinitionId, startDate, endDate, jsonModel.userId, jsonModel.deleted, false);
        if (!bribeRio.isValid()) {
            throw new InvalidJsonModelException(new Exception("Invalid Plan Instance : " + jsonModel.bribeRioId));
        }
        return bribeRio;
    }
}
