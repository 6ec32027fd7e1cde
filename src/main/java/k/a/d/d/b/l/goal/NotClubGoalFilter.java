/*
 * Sort key that gives true for a disabled ClubGoal and false for an enabled one, so an ascending
 * sort in GoalRepository puts enabled goals first.
 */
package k.a.d.d.b.l.goal;

import k.a.d.d.b.clubgoal.ClubGoal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotClubGoalFilter extends Lambda<Boolean> implements Function1<ClubGoal, Boolean> {

    public static final NotClubGoalFilter instance = new NotClubGoalFilter();

    public NotClubGoalFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(ClubGoal clubGoal) {
        Intrinsics.checkNotNullParameter(clubGoal, "it");
        return !clubGoal.enabled;
    }
}
