/*
 * Turns a cursor of plan rows into a sorted list of distinct equipment choices, each one checked.
 * Each row's equipment text is joined into one comma-separated string, which is then split back on
 * ", ". A row that names several items therefore contributes each item, and a TreeSet removes
 * duplicates and sorts what remains.
 */
package app.plan.equipment.data;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import app.db.plan.PlanTable;
import app.ui.login.CollectionUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

/**
 * Holds the data store only to check, before any row is read, that the store's mapper has been
 * assigned.
 */
public final class CursorToEquipmentMapper extends Lambda<List<? extends EquipmentChoice>> implements Function1<Cursor, List<? extends EquipmentChoice>> {
    public final EquipmentDataStore store;

    public CursorToEquipmentMapper(EquipmentDataStore store) {
        super(1);
        this.store = store;
    }

    /**
     * Collects the distinct, sorted equipment names of all plans in the cursor
     * and closes the cursor.
     *
     * @param cursor
     */
    @Override
    public List<? extends EquipmentChoice> invoke(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        // Throws an uninitialized-property exception when the store's mapper was never set, before
        // the cursor is moved.
        if (this.store.mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        TreeSet<String> set = new TreeSet<>();
        String allEquipment = "";
        // Rows whose equipment is null or empty are skipped. Example: rows "Mat, Bands", "" and
        // "Bands" build "Mat, Bands, Bands".
        while (cursor.moveToNext()) {
            String equipment = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.EQUIPMENT));
            if (!TextUtils.isEmpty(equipment)) {
                if (TextUtils.isEmpty(allEquipment)) {
                    Intrinsics.checkExpressionValueIsNotNull(equipment, "planEquipmentString");
                    allEquipment = equipment;
                } else {
                    allEquipment = allEquipment + ", " + equipment;
                }
            }
        }
        // Splitting that example gives Mat, Bands and Bands, and the set keeps Bands and Mat in
        // that order. With no usable rows the string stays empty and splits into one empty part,
        // which the length check drops, so the result is an empty list.
        Iterator<String> parts = new Regex(", ").split(allEquipment, 0).iterator();
        while (parts.hasNext()) {
            String part = parts.next();
            if (part.length() > 0) {
                set.add(part);
            }
        }
        ArrayList<EquipmentChoice> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(set, 10));
        for (String t : set) {
            Intrinsics.checkExpressionValueIsNotNull(t, "equipment");
            arrayList.add(new EquipmentChoice(t, true));
        }
        // The cursor is closed once all rows are read, so callers must not use it afterwards.
        cursor.close();
        return arrayList;
    }
}
