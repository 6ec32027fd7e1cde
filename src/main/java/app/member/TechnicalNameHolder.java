/*
 * Holds one technical name string, which the constructor requires to be non-null through Kotlin's
 * parameter check.
 */
package app.member;

import kotlin.jvm.internal.Intrinsics;

public final class TechnicalNameHolder {

    public final String technicalName;

    public TechnicalNameHolder(final long appId, final long goalId, final String technicalName) {
        Intrinsics.checkParameterIsNotNull(technicalName, "technicalName");
        this.technicalName = technicalName;
    }
}
