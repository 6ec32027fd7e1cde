/*
 * Sort key for club goals that returns a goal's order value (not its id); GoalRepository uses it
 * as the second key after NotClubGoalFilter, and a null goal throws.
 */
package k.a.d.d.b.l.goal;

import k.a.d.d.b.clubgoal.ClubGoal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoalIdSelector extends Lambda<Long> implements Function1<ClubGoal, Long> {

    public static final GoalIdSelector instance = new GoalIdSelector();

    public GoalIdSelector() {
        super(1);
    }

    @Override
    public Long invoke(ClubGoal clubGoal) {
        Intrinsics.checkNotNullParameter(clubGoal, "it");
        return clubGoal.order;
    }
}
