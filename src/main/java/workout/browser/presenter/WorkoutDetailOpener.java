/*
 * Opens the workout editor for a given PlanDefinition. It passes along the current filter's
 * difficulty and the first pro goal found among the filter's goals. The access period comes from
 * the presenter's activity browser context.
 */
package workout.browser.presenter;

import java.util.Iterator;

import k.a.d.d.b.l.goal.Goal;
import app.explore.events.AppNavigator;
import app.plan.definition.PlanDefinition;
import app.units.AccessPeriod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkoutDetailOpener extends Lambda<Unit> implements Function1<PlanDefinition, Unit> {
    public final WorkoutBrowserPresenter presenter;

    public WorkoutDetailOpener(WorkoutBrowserPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(PlanDefinition planDefinition) {
        Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
        Iterable goals = presenter.workoutFilter.goals;
        // First pro goal of the current filter, if any
        Goal proGoal = null;
        // Null goals, or goals with no pro entry, leave proGoal null, and null is passed to the
        // editor as is. When several pro goals are set, their iteration order decides which one
        // wins.
        if (goals != null) {
            Iterator iterator = goals.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (((Goal) element).isPro) {
                    proGoal = (Goal) element;
                    break;
                }
            }
        }

        AppNavigator navigator = presenter.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        Long localId = planDefinition.localId;
        // A plan definition without a localId throws NullPointerException here, and the editor is
        // never opened.
        if (localId == null) {
            Intrinsics.throwNpe();
        }

        navigator.openWorkoutEditor(localId, AccessPeriod.Companion.toAccessPeriod(presenter.getActivityContext().getBrowserContext()), presenter.workoutFilter.difficulty, proGoal, true);
        return Unit.INSTANCE;
    }
}
