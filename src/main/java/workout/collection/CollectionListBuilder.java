/*
 * Takes the list of per-goal collection observables and puts a created-by-me collection in front
 * of them. The created-by-me observable queries the list interactor's repository with a limit of
 * 11. ListItemsMapper maps the results to workout items and WorkoutCollectionMapper maps those to
 * a view model. The combined list is then handed to ViewUtils.toObservableList.
 */
package workout.collection;

import java.util.ArrayList;
import java.util.List;

import app.db.plan.PlanDefinitionRepository;
import app.ui.extensions.ViewUtils;
import workout.filter.WorkoutFilter;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class CollectionListBuilder<T, R> implements Func1 {
    public final WorkoutOverviewInteractor presenter;

    public CollectionListBuilder(WorkoutOverviewInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        List goalCollections = (List) o;
        ArrayList collections = new ArrayList<>();
        WorkoutOverviewInteractor overviewInteractor = this.presenter;
        WorkoutListInteractor interactor = overviewInteractor.workoutRetriever;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
        }
        // With a limit of 11, a full result exceeds ten items in WorkoutCollectionMapper, which
        // then drops the last item for a show-all FilterItem.
        Integer limit = 11;
        PlanDefinitionRepository repository = interactor.planDefinitionRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
        }
        Observable workoutItems = repository.getPlanDefinitions(new WorkoutFilter(null, true, null, null, null, 0, 61, null), limit).map(new ListItemsMapper<>(interactor));
        Intrinsics.checkExpressionValueIsNotNull(workoutItems, "planDefinitionRepository\u2026pToWorkoutListItems(it) }");
        Observable createdByMe = ViewUtils.toObservable(workoutItems).map(new WorkoutCollectionMapper<>(overviewInteractor));
        Intrinsics.checkExpressionValueIsNotNull(createdByMe, "interactor.getWorkoutIte\u2026ion(it.toMutableList()) }");
        // This is added before addAll, so the created-by-me collection always comes first, ahead
        // of every goal collection.
        collections.add(createdByMe);
        Intrinsics.checkExpressionValueIsNotNull(goalCollections, "it");
        collections.addAll(goalCollections);
        return ViewUtils.toObservableList(collections);
    }
}
