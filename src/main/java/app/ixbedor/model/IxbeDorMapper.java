/*
 * Builds IxbeDor entries either from a database cursor row or from a list of JSON models, keeping
 * input order. The two paths read timestamps differently: cursor columns go through
 * Timestamp.fromStoredValue, while JSON start and end are seconds and modified is milliseconds.
 */
package app.ixbedor.model;

import android.database.Cursor;

import velrato.android.virtuagym.structure.domain.api.ixbedor.jsonmodel.IxbeDorJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.CursorMapper;
import app.units.Timestamp;

import app.ui.login.CollectionUtils;
import app.util.CommonUtils;
import app.ixbedor.db.IxbeDorTable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IxbeDorMapper implements CursorMapper.CursorConverter<IxbeDorJsonModel, IxbeDor>, CursorMapper<IxbeDor> {
    @Override
    public IxbeDor fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        // Column names come from IxbeDorTable; a missing column makes getColumnIndexOrThrow throw,
        // and all_day is decoded by CommonUtils.getBoolean.
        return new IxbeDor(cursor.getString(cursor.getColumnIndexOrThrow(IxbeDorTable.EVENT_ID)), cursor.getLong(cursor.getColumnIndexOrThrow(IxbeDorTable.OFFSET_MILLIS)), cursor.getLong(cursor.getColumnIndexOrThrow(IxbeDorTable.LENGTH_MILLIS)), cursor.getLong(cursor.getColumnIndexOrThrow(IxbeDorTable.ROW_ID)), Timestamp.Companion.fromStoredValue(cursor.getLong(cursor.getColumnIndexOrThrow(IxbeDorTable.START))), Timestamp.Companion.fromStoredValue(cursor.getLong(cursor.getColumnIndexOrThrow(IxbeDorTable.END))), CommonUtils.getBoolean(cursor, IxbeDorTable.ALL_DAY), Timestamp.Companion.fromStoredValue(cursor.getLong(cursor.getColumnIndexOrThrow(IxbeDorTable.MODIFIED))));
    }

    @Override
    public List<IxbeDor> fromJsonModels(List<IxbeDorJsonModel> jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");
        Collection arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(jsonModels, 10));
        for (IxbeDorJsonModel jsonModel : jsonModels) {
            Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");
            // Only allDay == 1 counts as all day; a null eventId in the JSON throws in the IxbeDor
            // constructor.
            IxbeDor ixbeDor = new IxbeDor(jsonModel.eventId, jsonModel.offsetMillis, jsonModel.lengthMillis, jsonModel.rowId, Timestamp.Companion.fromSeconds(jsonModel.start), Timestamp.Companion.fromSeconds(jsonModel.end), jsonModel.allDay == 1, Timestamp.Companion.fromMillis(jsonModel.modified));
            arrayList.add(ixbeDor);
        }
        // Returns a fresh mutable list copied from the collected entries, so an empty input gives
        // an empty list.
        return kotlin.collections.CollectionsKt.toMutableList(arrayList);
    }
}
