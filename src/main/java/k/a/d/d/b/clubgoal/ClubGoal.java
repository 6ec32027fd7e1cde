/*
 * Immutable record of one goal option for a club, holding its two ids, a technical value, a
 * display name, an enabled flag and a sort order.
 */
package k.a.d.d.b.clubgoal;

import kotlin.jvm.internal.Intrinsics;

public final class ClubGoal {
    public final long clubId;
    public final boolean enabled;
    public final long goalId;
    public final String name;
    public final long order;
    public final String technicalValue;

    /**
     * Throws before any field is set if technicalValue or name is null; the long and boolean
     * arguments need no check.
     */
    public ClubGoal(long clubId, long goalId, String technicalValue, boolean enabled, String name, long order) {
        Intrinsics.checkNotNullParameter(technicalValue, "technicalValue");
        Intrinsics.checkNotNullParameter(name, "name");
        this.clubId = clubId;
        this.goalId = goalId;
        this.technicalValue = technicalValue;
        this.enabled = enabled;
        this.name = name;
        this.order = order;
    }
}
