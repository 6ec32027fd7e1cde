/*
 * Lists speed units; each carries only a string resource id for its display name, with no short
 * label.
 */
package app.units;

import app.res.color.StringRes;

public enum SpeedUnit {
    KPH(StringRes.speed_unit_metric),
    MPH(StringRes.speed_unit_imperial);

    public final int nameResId;

    SpeedUnit(int nameResId) {
        this.nameResId = nameResId;
    }

    public final int getNameResId() {
        return nameResId;
    }
}
