/*
 * Holds one equipment name, which is fixed and non-null, and a checked flag that can be changed
 * later.
 */
package app.plan.equipment.data;

import kotlin.jvm.internal.Intrinsics;

public final class EquipmentChoice {
    public final String name;
    public boolean checked;

    public EquipmentChoice(String name, boolean checked) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.checked = checked;
    }

}
