// A weight that was measured for a user (e.g. read from Google Fit), in the unit the user chose.
package user.profile.body.weight;

import app.units.Weight;
import app.units.WeightUnit;

public class WeightMeasurement extends Weight {
    /** The user the measurement belongs to. */
    public final long userId;

    public WeightMeasurement(long userId, float value, WeightUnit unit) {
        super(value, unit);
        this.userId = userId;
    }
}
