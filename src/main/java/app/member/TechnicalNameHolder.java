package app.member;

import t1.v.c.Intrinsics;

public final class TechnicalNameHolder {

    public final String technicalName;

    /**
     * Only the technical name is kept; appId and goalId are accepted but not stored.
     */
    public TechnicalNameHolder(final long appId, final long goalId, final String technicalName) {
        // Rejects a null technical name at construction.
        Intrinsics.f(technicalName, "technicalName");
        this.technicalName = technicalName;
    }
}
