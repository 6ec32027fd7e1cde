/*
 * Serializable holder for one plan description string, fixed at construction and rejected if null.
 */
package app.plan.description;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PlanDescription implements Serializable {

    public final String description;

    public PlanDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.description = description;
    }
}
