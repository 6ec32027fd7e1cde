package app.syvevio;

import android.database.Cursor;

import velrato.android.common.structure.domain.api.syvevio.jsonmodel.SyveVioJsonModel;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.ArrayList;
import java.util.List;

import app.syvevio.storage.SyveVioTable;
import app.model.CursorMapper;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.util.CommonUtils;
import syvevio.timeframe.Entry;
import syvevio.timeframe.EntrySet;

import kotlin.jvm.internal.Intrinsics;

public final class SyveVioMapper implements CursorMapper, CursorMapper.CursorConverter {
    public SyveVioValueConverter converter;

    @Override
    public SyveVio fromCursor(Cursor cursor) {
        Long remoteId;
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        try {
            SyveVioTable syveVioTable = SyveVioTable.INSTANCE;
            String remoteIdColumn = SyveVioTable.REMOTE_ID;
            if (syveVioTable == null) {
                throw null;
            }
            // A remote id that is not numeric becomes null. The constructor also turns ids of zero
            // or less into null.
            remoteId = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(remoteIdColumn)));
        } catch (NumberFormatException e) {
            remoteId = null;
        }
        Long entityId = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        SyveVioTable syveVioTable2 = SyveVioTable.INSTANCE;
        String unitSystemColumn = SyveVioTable.UNIT_SYSTEM;
        if (syveVioTable2 == null) {
            throw null;
        }
        int unitSystem = cursor.getInt(cursor.getColumnIndexOrThrow(unitSystemColumn));
        String typeColumn = SyveVioTable.TYPE;
        if (syveVioTable2 == null) {
            throw null;
        }
        String type = cursor.getString(cursor.getColumnIndexOrThrow(typeColumn));
        String valueColumn = SyveVioTable.VALUE;
        if (syveVioTable2 == null) {
            throw null;
        }
        float value = cursor.getFloat(cursor.getColumnIndexOrThrow(valueColumn));
        Timestamp.Companion dateValueCompanion = Timestamp.Companion;
        String timestampColumn = SyveVioTable.TIMESTAMP;
        if (syveVioTable2 == null) {
            throw null;
        }
        Timestamp timestamp = dateValueCompanion.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(timestampColumn)));
        String unitColumn = SyveVioTable.UNIT;
        if (syveVioTable2 == null) {
            throw null;
        }
        String unit = cursor.getString(cursor.getColumnIndexOrThrow(unitColumn));
        Timestamp.Companion dateValueCompanion2 = Timestamp.Companion;
        String lastUpdatedColumn = SyveVioTable.LAST_UPDATED;
        if (syveVioTable2 == null) {
            throw null;
        }
        Timestamp lastUpdated = dateValueCompanion2.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(lastUpdatedColumn)));
        String syncedColumn = SyveVioTable.SYNCED;
        if (syveVioTable2 == null) {
            throw null;
        }
        boolean synced = CommonUtils.getCursorBoolean(cursor, syncedColumn);
        String editableColumn = SyveVioTable.EDITABLE;
        if (syveVioTable2 == null) {
            throw null;
        }
        // This constructor sets the entity id from the row's _id column.
        return new SyveVio(entityId, remoteId, unitSystem, type, value, timestamp, unit, lastUpdated, synced, CommonUtils.getCursorBoolean(cursor, editableColumn));
    }

    @Override
    public List fromJsonModels(List list) {
        Intrinsics.checkParameterIsNotNull(list, "jsonModels");
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        for (SyveVioJsonModel syveVioJsonModel : (List<SyveVioJsonModel>) list) {
            Intrinsics.checkParameterIsNotNull(syveVioJsonModel, "jsonModel");
            // JSON models carry no local id, so entityId is null. Their times are in seconds, and
            // these metrics are always editable.
            arrayList.add(new SyveVio(null, Long.valueOf(syveVioJsonModel.remoteId), syveVioJsonModel.unitSystem, syveVioJsonModel.type, syveVioJsonModel.value, Timestamp.Companion.fromSeconds(syveVioJsonModel.timestamp), syveVioJsonModel.unit, Timestamp.Companion.fromSeconds(syveVioJsonModel.lastUpdated), syveVioJsonModel.synced == 1, true));
        }
        return arrayList;
    }

    /**
     * Converts each metric to the user's unit system and adds it to the graph as an entry.
     */
    public final EntrySet toGraph(List<? extends SyveVio> list, SyveVioDefinition syveVioDefinition) {
        float convertValue;
        Intrinsics.checkParameterIsNotNull(list, "bodyMetrics");
        Intrinsics.checkParameterIsNotNull(syveVioDefinition, "definition");
        EntrySet entrySet = new EntrySet();
        try {
            for (SyveVio syveVio : list) {
                SyveVioValueConverter syveVioValueConverter = this.converter;
                // A missing converter stops the mapping with an exception.
                if (syveVioValueConverter != null) {
                    convertValue = syveVioValueConverter.convertValue(syveVio, syveVioDefinition);
                    Timestamp timestamp = syveVio.timestamp;
                    Intrinsics.checkExpressionValueIsNotNull(timestamp, "syveVio.timestamp");
                    Entry entry = new Entry(convertValue, timestamp);
                    Intrinsics.checkParameterIsNotNull(entry, "graphEntry");
                    entrySet.entries.add(entry);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                    throw null;
                }
            }
            entrySet.settings = syveVioDefinition.increment;
        } catch (IllegalArgumentException e) {
            CommonUtils.logThrowable(e);
        }
        return entrySet;
    }
}
