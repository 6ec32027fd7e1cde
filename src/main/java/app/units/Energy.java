/*
 * Immutable energy amount with a non-null unit, compared by value: two instances are equal when
 * both the integer value and the unit match.
 */
package app.units;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Energy implements Serializable {

    public final int value;
    public final EnergyUnit unit;

    public Energy(int value, EnergyUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any other type is unequal; the same reference skips the field check and returns
        // true.
        if (!(obj instanceof Energy)) {
            return false;
        } else if (this != obj) {
            Energy other = (Energy) obj;
            return value == other.value && Intrinsics.areEqual(unit, other.unit);
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Value times 31 plus the unit's hash, e.g. value 5 gives 155 plus the hash of KCAL.
        int result = value * 31;
        EnergyUnit energyUnit = unit;
        return result + (energyUnit != null ? energyUnit.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces text like Energy(value=200, unit=KCAL).
        StringBuilder builder = new StringBuilder("Energy(value=");
        builder.append(value);
        builder.append(", unit=");
        builder.append(unit);
        builder.append(')');
        return builder.toString();
    }
}
