/*
 * Converts medical records between three shapes: database cursor rows, backend JSON models and
 * ContentValues for writing back. fromCursor and toContentValues use the same column names.
 * fromJsonModels builds records that have no local row yet. Every conversion into a record goes
 * through the MedicalInfo constructor, which turns non-positive ids and zero timestamps into null.
 */
package app.medical;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

public final class MedicalInfoMapper implements CursorMapper, CursorMapper.CursorConverter {

    @Override
    public Object fromCursor(Cursor cursor) {
        // Raw longs are passed as read; a 0 or negative id read here reaches the record as null
        // through the constructor.
        return new MedicalInfo(
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("guid")),
                cursor.getLong(cursor.getColumnIndexOrThrow("local_member_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("member_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("club_id")),
                CommonHelpers.readStringColumn(cursor, "type", "getString(cursor, TYPE)"),
                CommonHelpers.readStringColumn(cursor, "value", "getString(cursor, VALUE)"),
                CommonHelpers.readRecordFromCursor(cursor, "timestamp_created", Timestamp.Companion),
                CommonHelpers.readRecordFromCursor(cursor, "timestamp_edit", Timestamp.Companion),
                CommonHelpers.readRecordFromCursor(cursor, "timestamp_end_date", Timestamp.Companion),
                CommonUtils.getCursorBoolean(cursor, "deleted"),
                CommonUtils.getCursorBoolean(cursor, "dirty")
        );
    }

    @Override
    public List fromJsonModels(List jsonModels) {
        ArrayList collection = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(jsonModels, 10));

        // Unchecked cast: an element that is not a MedicalInfoJsonModel throws ClassCastException
        // when the loop reaches it.
        for (MedicalInfoJsonModel jsonModel : (List<MedicalInfoJsonModel>) jsonModels) {
            // Server records start without a local row id or local member link, with no edit
            // timestamp and with dirty false; timestamp_created and timestamp_end_date are read as
            // milliseconds.
            MedicalInfo medicalInfo = new MedicalInfo(
                    null,
                    jsonModel.guid,
                    null,
                    jsonModel.member_id,
                    jsonModel.club_id,
                    jsonModel.type,
                    jsonModel.value,
                    Timestamp.Companion.fromMillis(jsonModel.timestamp_created),
                    null,
                    Timestamp.Companion.fromMillis(jsonModel.timestamp_end_date),
                    jsonModel.deleted,
                    false
            );
            collection.add(medicalInfo);
        }

        return collection;
    }

    public ContentValues toContentValues(MedicalInfo medicalInfo) {
        ContentValues values = new ContentValues();
        Long id = medicalInfo.id;
        // _id is put only when the record has one, so a new record's row carries no explicit _id.
        if (id != null) {
            values.put("_id", id);
        }

        // These keys are put even when their value is null, which stores NULL rather than leaving
        // the column out.
        values.put("guid", medicalInfo.guid);
        values.put("local_member_id", medicalInfo.localMemberId);
        values.put("member_id", medicalInfo.memberId);
        values.put("club_id", medicalInfo.clubId);
        values.put("type", medicalInfo.type);
        values.put("value", medicalInfo.value);
        Timestamp timestampCreated = medicalInfo.timestampCreated;
        // Timestamps are stored as epoch milliseconds, or NULL when absent; a zero timestamp never
        // arrives here because the constructor already turned it into null.
        values.put("timestamp_created", timestampCreated != null ? Long.valueOf(timestampCreated.getMillis()) : null);

        Timestamp timestampEdit = medicalInfo.timestampEdit;
        values.put("timestamp_edit", timestampEdit != null ? Long.valueOf(timestampEdit.getMillis()) : null);

        Timestamp timestampEndDate = medicalInfo.timestampEndDate;
        values.put("timestamp_end_date", timestampEndDate != null ? Long.valueOf(timestampEndDate.getMillis()) : null);

        values.put("deleted", medicalInfo.deleted);
        values.put("dirty", medicalInfo.dirty);
        return values;
    }
}
