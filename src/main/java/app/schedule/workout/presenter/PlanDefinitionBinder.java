/*
 * Fills the schedule screen's header from a loaded plan definition: the title from the name, the
 * plan image from the difficulty, and the duration from days per week, each pushed through the
 * presenter's view.
 */
package app.schedule.workout.presenter;

import app.plan.definition.PlanDefinition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlanDefinitionBinder extends Lambda<Unit> implements Function1<PlanDefinition, Unit> {
    public PlanDefinitionBinder(SchedulePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(PlanDefinition planDefinition) {
        PlanDefinition planDefinition1 = planDefinition;
        // A null plan definition fails this check before any view call is made.
        Intrinsics.checkParameterIsNotNull(planDefinition1, "planDefinition");

        // getView throws if the presenter's view was never set, so the binder must run after the
        // view is assigned.
        SchedulePresenter.getView(presenter).setTitle(planDefinition1.name);
        SchedulePresenter.getView(presenter).showPlanImage(planDefinition1.difficulty);
        // The description is filled from the description field and the weeks from repeat.
        SchedulePresenter.getView(presenter).setDescription(planDefinition1.description);
        SchedulePresenter.getView(presenter).showDuration(planDefinition1.daysPerWeek);
        SchedulePresenter.getView(presenter).showWeeks(planDefinition1.repeat);

        return Unit.INSTANCE;
    }

    public final SchedulePresenter presenter;
}
