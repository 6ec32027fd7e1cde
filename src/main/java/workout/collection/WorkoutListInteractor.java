/*
 * Loads plan definitions from the repository and turns them into workout list items.
 * getWorkoutItems queries with the caller's filter and a null limit, converts the results through
 * mapWorkouts and wraps them with ViewUtils.toObservable. mapWorkouts is static, so the mapper
 * classes in this package reuse the same conversion by passing an interactor in. Both the
 * repository and the mapper field must be set before use, or accessing them throws.
 */
package workout.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.plan.PlanDefinitionRepository;
import app.plan.definition.PlanDefinition;
import app.ui.extensions.ViewUtils;
import app.ui.login.CollectionUtils;
import app.workout.adapter.item.WorkoutItem;
import workout.filter.WorkoutFilter;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class WorkoutListInteractor {
    public PlanDefinitionRepository planDefinitionRepository;
    public WorkoutPreviewMapper workoutPreviewListItemMapper;

    public final Observable<List<WorkoutItem>> getWorkoutItems(WorkoutFilter workoutFilter) {
        Intrinsics.checkParameterIsNotNull(workoutFilter, "workoutFilter");
        PlanDefinitionRepository repository = this.planDefinitionRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
        }

        Observable observable = repository.getPlanDefinitions(workoutFilter, null).map(new Func1() {
            @Override
            public Object call(Object o) {
                List planDefinitions = (List) o;
                WorkoutListInteractor interactor = WorkoutListInteractor.this;
                Intrinsics.checkExpressionValueIsNotNull(planDefinitions, "it");
                return WorkoutListInteractor.mapWorkouts(interactor, planDefinitions);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "planDefinitionRepository\u2026pToWorkoutListItems(it) }");
        return ViewUtils.toObservable(observable);
    }

    public static final List mapWorkouts(WorkoutListInteractor interactor, List planDefinitions) {
        // Only plan definitions that have a local id can be shown
        ArrayList withLocalId = new ArrayList<>();
        Iterator iterator = planDefinitions.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((PlanDefinition) element).localId != null) {
                withLocalId.add(element);
            }
        }

        // Items keep the repository order. Example: three definitions where the second has no
        // localId yield two items, the first and the third.
        ArrayList workoutItems = new ArrayList<>(CollectionUtils.limitedSize(withLocalId, 10));
        for (PlanDefinition planDefinition : (ArrayList<PlanDefinition>) withLocalId) {
            // The mapper is checked per element, so an empty list, or one where no definition has
            // a localId, returns an empty result even if the mapper was never set.
            WorkoutPreviewMapper mapper = interactor.workoutPreviewListItemMapper;
            if (mapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutPreviewListItemMapper");
            }

            workoutItems.add(mapper.mapToWorkoutItem(planDefinition));
        }

        return workoutItems;
    }
}
