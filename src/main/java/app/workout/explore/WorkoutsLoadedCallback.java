/*
 * Handles a loaded list of workout items for the explore presenter's view. Either way the loading
 * state is hidden first. A non-empty list is copied, gets a filter item appended at its end and is
 * shown as previews. An empty list switches the view to its empty state. The presenter's view must
 * already be set, or an uninitialized-property exception is raised.
 */
package app.workout.explore;

import java.util.ArrayList;
import java.util.List;

import app.workout.adapter.item.FilterItem;
import app.workout.adapter.item.WorkoutItem;
import workout.filter.WorkoutFilter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkoutsLoadedCallback extends Lambda<Unit> implements Function1<List<? extends WorkoutItem>, Unit> {
    public final WorkoutExplorePresenter presenter;

    public WorkoutsLoadedCallback(WorkoutExplorePresenter workoutExplorePresenter) {
        super(1);
        this.presenter = workoutExplorePresenter;
    }

    @Override
    public Unit invoke(List<? extends WorkoutItem> workouts) {
        WorkoutExplorePresenter workoutExplorePresenter = this.presenter;
        List list = (List) workouts;
        Intrinsics.checkParameterIsNotNull(list, "it");
        if (workoutExplorePresenter != null) {
            if (!list.isEmpty()) {
                // Copies the list into a mutable one so the filter item can be appended without
                // changing the caller's list; the add below casts it to ArrayList, which is what
                // Kotlin's toMutableList returns.
                List items = CollectionsKt.toMutableList(list);
                WorkoutExplorePresenter.ExploreView exploreView = workoutExplorePresenter.view;
                if (exploreView != null) {
                    exploreView.hideLoadingState();
                    // The filter item, built around a fresh WorkoutFilter, always lands after the
                    // last workout; for example, 3 workouts give 4 items with the filter at index
                    // 3.
                    FilterItem filterItem = new FilterItem(new WorkoutFilter());
                    ((ArrayList) items).add(filterItem);
                    // The view field is read a second time here instead of reusing exploreView, so
                    // it must still be set after hideLoadingState.
                    WorkoutExplorePresenter.ExploreView exploreView2 = workoutExplorePresenter.view;
                    if (exploreView2 != null) {
                        exploreView2.showWorkoutPreviews(items);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                // An empty result hides the loading state and shows the empty state.
                WorkoutExplorePresenter.ExploreView exploreView3 = workoutExplorePresenter.view;
                if (exploreView3 != null) {
                    exploreView3.hideLoadingState();
                    exploreView3.showEmptyState();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
            // Unit is returned because the class serves as a Kotlin one-argument function.
            return Unit.INSTANCE;
        }
        throw null;
    }
}
