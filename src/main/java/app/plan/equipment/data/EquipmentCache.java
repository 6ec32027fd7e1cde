package app.plan.equipment.data;

import android.database.Cursor;

import app.db.plan.PlanTable;
import app.model.CursorMapper;

/**
 * Maps one plan row to the equipment it names, as a checked choice.
 */
public final class EquipmentCache implements CursorMapper<EquipmentChoice> {

    @Override
    public EquipmentChoice fromCursor(Cursor cursor) {
        String equipment = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.EQUIPMENT));
        return new EquipmentChoice(equipment == null ? "" : equipment, true);
    }
}
