/*
 * Lists distance units, each pairing a string resource id for its display name with a short label,
 * "km" or "mls".
 */
package app.units;

import app.res.color.StringRes;

public enum DistanceUnit {
    KM(StringRes.distance_unit_metric, "km"),
    MILES(StringRes.distance_unit_imperial, "mls");

    public final int nameResId;
    public final String initial;

    DistanceUnit(int nameResId, String initial) {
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
