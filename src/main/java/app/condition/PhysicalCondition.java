/*
 * Lists the physical conditions a user can choose. Each constant carries a technical name string,
 * a display-name string resource and two multipliers, bmrFactor and palFactor.
 */
package app.condition;

import app.res.color.StringRes;

public enum PhysicalCondition
{
    /**
     * NORMAL's factors of 1.0 leave a scaled value unchanged. WHEELCHAIR scales it down: for
     * example, 2000 times 0.85 gives 1700, and 2000 times 0.77 gives 1540.
     */
    NORMAL("normal", StringRes.physical_normal, 1.0, 1.0),
    WHEELCHAIR("wheelchair", StringRes.physical_wheelchair, 0.85, 0.77);

    public final String technicalName;
    public final int nameResId;
    public final double bmrFactor;
    public final double palFactor;

    PhysicalCondition(final String technicalName, final int nameResId, final double bmrFactor, final double palFactor) {
        this.technicalName = technicalName;
        this.nameResId = nameResId;
        this.bmrFactor = bmrFactor;
        this.palFactor = palFactor;
    }

    public final double getBmrFactor() {
        return bmrFactor;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final double getPalFactor() {
        return palFactor;
    }

    public final String getTechnicalName() {
        return technicalName;
    }
}
