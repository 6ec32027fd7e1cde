// A user's body weight in the unit it was entered in.
package app.core.common.structure.domain.model.weight;

import app.units.WeightUnit;

/** The body weight of the user with this id, as a value in a unit (a logged weight sets it). */
public final class BodyWeight {

    public final long userId;
    public final float value;
    public final WeightUnit unit;

    public BodyWeight(long userId, float value, WeightUnit unit) {
        this.userId = userId;
        this.value = value;
        this.unit = unit;
    }
}
