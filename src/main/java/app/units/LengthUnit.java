/*
 * Lists length units, each pairing a string resource id for its display name with a short label,
 * "cm" or "inch".
 */
package app.units;

import app.res.color.StringRes;

public enum LengthUnit {
    CM(StringRes.cm, "cm"),
    INCH(StringRes.inch, "inch");

    public final int nameResId;
    public final String initial;

    LengthUnit(int nameResId, String initial) {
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
