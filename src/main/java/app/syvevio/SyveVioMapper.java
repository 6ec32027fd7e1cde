/*
 * Moves SyveVio records between database cursors, server JSON models, graph entries, database rows
 * and the upload body. Rows store times in milliseconds, while server models carry seconds, and
 * each direction converts accordingly. toGraph needs the converter field to express values in the
 * user's unit system. toContentValues uses the same converter's settings for the owning user,
 * while map reads the user id from the app-wide settings.
 */
package app.syvevio;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.domain.api.syvevio.jsonmodel.SyveVioJsonModel;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.ArrayList;
import java.util.List;

import app.common.core.structure.domain.db.bodymetric.BodyMetricTable;
import app.model.CursorMapper;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.util.CommonUtils;
import syvevio.timeframe.Entry;
import syvevio.timeframe.EntrySet;
import syvevio.json.SyveVioJson;

import kotlin.jvm.internal.Intrinsics;

public final class SyveVioMapper implements CursorMapper, CursorMapper.CursorConverter {
    public SyveVioValueConverter converter;

    @Override
    public SyveVio fromCursor(Cursor cursor) {
        Long remoteId;
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        try {
            BodyMetricTable syveVioTable = new BodyMetricTable();
            String remoteIdColumn = BodyMetricTable.REMOTE_ID;
            if (syveVioTable == null) {
                throw null;
            }
            // The remote id is read as text and parsed. A null or non-numeric value throws
            // NumberFormatException and becomes null, and the SyveVio constructor also turns 0 or
            // negative ids into null.
            remoteId = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(remoteIdColumn)));
        } catch (NumberFormatException e) {
            remoteId = null;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor must contain every column read here.
        Long entityId = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        BodyMetricTable syveVioTable2 = new BodyMetricTable();
        String unitSystemColumn = BodyMetricTable.UNIT_SYSTEM;
        if (syveVioTable2 == null) {
            throw null;
        }
        int unitSystem = cursor.getInt(cursor.getColumnIndexOrThrow(unitSystemColumn));
        String typeColumn = BodyMetricTable.TYPE;
        if (syveVioTable2 == null) {
            throw null;
        }
        String type = cursor.getString(cursor.getColumnIndexOrThrow(typeColumn));
        String valueColumn = BodyMetricTable.VALUE;
        if (syveVioTable2 == null) {
            throw null;
        }
        float value = cursor.getFloat(cursor.getColumnIndexOrThrow(valueColumn));
        Timestamp.Companion dateValueCompanion = Timestamp.Companion;
        String timestampColumn = BodyMetricTable.TIMESTAMP;
        if (syveVioTable2 == null) {
            throw null;
        }
        // Stored times are milliseconds, matching toMillis in toContentValues.
        Timestamp timestamp = dateValueCompanion.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(timestampColumn)));
        String unitColumn = BodyMetricTable.UNIT;
        if (syveVioTable2 == null) {
            throw null;
        }
        String unit = cursor.getString(cursor.getColumnIndexOrThrow(unitColumn));
        Timestamp.Companion dateValueCompanion2 = Timestamp.Companion;
        String lastUpdatedColumn = BodyMetricTable.LAST_UPDATED;
        if (syveVioTable2 == null) {
            throw null;
        }
        Timestamp lastUpdated = dateValueCompanion2.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(lastUpdatedColumn)));
        String syncedColumn = BodyMetricTable.SYNCED;
        if (syveVioTable2 == null) {
            throw null;
        }
        // toContentValues stores synced and editable as the integers 1 or 0, and they are read
        // back here as booleans.
        boolean synced = CommonUtils.getCursorBoolean(cursor, syncedColumn);
        String editableColumn = BodyMetricTable.EDITABLE;
        if (syveVioTable2 == null) {
            throw null;
        }
        return new SyveVio(entityId, remoteId, unitSystem, type, value, timestamp, unit, lastUpdated, synced, CommonUtils.getCursorBoolean(cursor, editableColumn));
    }

    @Override
    public List fromJsonModels(List list) {
        Intrinsics.checkParameterIsNotNull(list, "jsonModels");
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        // Each element must be a SyveVioJsonModel, because the loop casts the raw list.
        for (SyveVioJsonModel syveVioJsonModel : (List<SyveVioJsonModel>) list) {
            Intrinsics.checkParameterIsNotNull(syveVioJsonModel, "jsonModel");
            // Server records get no local id, carry timestamps in seconds, count as synced only
            // when synced equals 1, and are always marked editable. Example: a remoteId of 0 ends
            // up null through the constructor.
            arrayList.add(new SyveVio(null, Long.valueOf(syveVioJsonModel.remoteId), syveVioJsonModel.unitSystem, syveVioJsonModel.type, syveVioJsonModel.value, Timestamp.Companion.fromSeconds(syveVioJsonModel.timestamp), syveVioJsonModel.unit, Timestamp.Companion.fromSeconds(syveVioJsonModel.lastUpdated), syveVioJsonModel.synced == 1, true));
        }
        return arrayList;
    }

    public final EntrySet toGraph(List<? extends SyveVio> list, SyveVioDefinition syveVioDefinition) {
        float convertValue;
        Intrinsics.checkParameterIsNotNull(list, "bodyMetrics");
        Intrinsics.checkParameterIsNotNull(syveVioDefinition, "definition");
        // A fresh set is returned even for an empty list, with no entries but with the increment
        // settings.
        EntrySet entrySet = new EntrySet();
        try {
            for (SyveVio syveVio : list) {
                SyveVioValueConverter syveVioValueConverter = this.converter;
                if (syveVioValueConverter != null) {
                    // Each value is converted into the user's unit system for this definition
                    // before it is plotted.
                    convertValue = syveVioValueConverter.convertValue(syveVio, syveVioDefinition);
                    Timestamp timestamp = syveVio.timestamp;
                    Intrinsics.checkExpressionValueIsNotNull(timestamp, "syveVio.timestamp");
                    Entry entry = new Entry(convertValue, timestamp);
                    Intrinsics.checkParameterIsNotNull(entry, "graphEntry");
                    entrySet.entries.add(entry);
                } else {
                    // No entries can be built without a converter, so a missing converter raises
                    // Kotlin's uninitialized property error.
                    Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                    throw null;
                }
            }
            // This is set after the loop, so if a conversion throws IllegalArgumentException, the
            // entries added so far are kept but the increment settings stay unset.
            entrySet.settings = syveVioDefinition.increment;
        } catch (IllegalArgumentException e) {
            CommonUtils.logThrowable(e);
        }
        return entrySet;
    }

    /**
     * The row of a metric for the body metric table; a missing local id is left out so the
     * database assigns one.
     */
    public final ContentValues toContentValues(SyveVio syveVio) {
        Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
        ContentValues values = new ContentValues();
        if (syveVio.entityId != null) {
            values.put(BodyMetricTable.ID, syveVio.entityId);
        }
        // A null remote id is written as an explicit SQL NULL.
        values.put(BodyMetricTable.REMOTE_ID, syveVio.remoteId);
        values.put(BodyMetricTable.UNIT_SYSTEM, syveVio.unitSystem);
        values.put(BodyMetricTable.TYPE, syveVio.type);
        values.put(BodyMetricTable.VALUE, syveVio.value);
        values.put(BodyMetricTable.UNIT, syveVio.unit);
        values.put(BodyMetricTable.TIMESTAMP, syveVio.timestamp.toMillis());
        values.put(BodyMetricTable.LAST_UPDATED, syveVio.lastUpdated.toMillis());
        values.put(BodyMetricTable.SYNCED, syveVio.isSynced ? 1 : 0);
        values.put(BodyMetricTable.EDITABLE, syveVio.isEditable ? 1 : 0);
        // Writing a row always clears its deleted flag.
        values.put(BodyMetricTable.DELETED, 0);
        // The owner is the signed-in user, known through the converter's settings.
        if (converter != null && converter.settings != null) {
            // Without the converter or its settings, the row is written with no user id.
            values.put(BodyMetricTable.USER_ID, converter.settings.getUserId());
        }
        return values;
    }

    /**
     * The body of the upload of a value (SyveVioUseCase.saveSyveVio): the owner (the signed-in
     * user), time, type, unit and value; the values the user
     * entered are sent as manual.
     */
    public final SyveVioJson map(SyveVio syveVio) {
        Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
        // isEditable is passed as the manual flag, and values from fromJsonModels are editable as
        // well.
        return new SyveVioJson(app.settings.App.settings.getUserId(), syveVio.timestamp, syveVio.type, syveVio.unit, syveVio.value, syveVio.isEditable);
    }
}
