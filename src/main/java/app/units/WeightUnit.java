/*
 * Lists weight units, each holding a string resource id for its display name and a short label,
 * "kg" or "lbs".
 */
package app.units;

import app.res.color.StringRes;

public enum WeightUnit {
    KG(StringRes.weight_unit_metric, "kg"),
    LBS(StringRes.weight_unit_imperial, "lbs");

    public final int nameResId;
    public final String initial;

    WeightUnit(int nameResId, String initial) {
        this.nameResId = nameResId;
        this.initial = initial;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final String getInitial() {
        return initial;
    }
}
