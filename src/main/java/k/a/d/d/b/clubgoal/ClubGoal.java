package k.a.d.d.b.clubgoal;

import t1.v.c.Intrinsics;

public final class ClubGoal {
    public final long clubId;
    public final boolean enabled;
    public final long goalId;
    public final String name;
    public final long order;
    public final String technicalValue;

    /**
     * technicalValue and name must be non-null. The constructor takes goalId before
     * technicalValue, which differs from the field declaration order, so positional callers must
     * follow this signature.
     */
    public ClubGoal(long clubId, long goalId, String technicalValue, boolean enabled, String name, long order) {
        Intrinsics.f(technicalValue, "technicalValue");
        Intrinsics.f(name, "name");
        this.clubId = clubId;
        this.goalId = goalId;
        this.technicalValue = technicalValue;
        this.enabled = enabled;
        this.name = name;
        this.order = order;
    }
}
