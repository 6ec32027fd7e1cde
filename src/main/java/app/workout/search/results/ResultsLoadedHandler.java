/*
 * Merges a freshly loaded list of workout collections into the presenter's workouts list and its
 * view, matching collections by title. The loader is hidden first. When nothing arrived, or no
 * collection has workout items, only the empty state is shown and presenter.workouts stays as it
 * was. Otherwise a listed title is removed when it has no items and updated when it has some, and
 * an unlisted collection with items is appended. viewPosition is set from indexOfWorkout before
 * each view call.
 */
package app.workout.search.results;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import workout.collection.WorkoutCollectionViewModel;

public final class ResultsLoadedHandler extends Lambda<Unit> implements Function1<List<? extends WorkoutCollectionViewModel>, Unit> {

    public final ResultsPresenter presenter;

    public ResultsLoadedHandler(ResultsPresenter presenter) {
        // Arity 1 matches Function1's single-argument invoke.
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(List<? extends WorkoutCollectionViewModel> newValue) {
        List<? extends WorkoutCollectionViewModel> it = newValue;
        Intrinsics.checkParameterIsNotNull(it, "it");
        ResultsPresenter.ResultsView view2 = presenter.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view2.hideLoader();
        // isEmpty ends true when the list is empty or no collection has items. For [A with 0
        // items, B with 3] the loop stops at B and yields false; for [A with 0, C with 0] it runs
        // out and yields true.
        boolean isEmpty = it.isEmpty();
        if (isEmpty) {
            isEmpty = true;
        } else {
            loop_ender:
            {
                Iterator it2 = it.iterator();
                while (it2.hasNext()) {
                    if (!((WorkoutCollectionViewModel) it2.next()).workoutItems.isEmpty()) {
                        isEmpty = false;
                        break loop_ender;
                    }
                }
                isEmpty = true;
            }
        }
        if (isEmpty) {
            ResultsPresenter.ResultsView view3 = presenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view3.showEmptyState();
        } else {
            for (WorkoutCollectionViewModel workout : it) {
                boolean exists = false;
                for (WorkoutCollectionViewModel currentWorkout : presenter.workouts) {
                    if (Intrinsics.areEqual(currentWorkout.title, workout.title)) {

                        if (workout.workoutItems
                                .isEmpty()) {
                            // indexOfWorkout returns the first entry with this title, so duplicate
                            // titles all resolve to that one position.
                            workout
                                    .viewPosition = presenter.indexOfWorkout(workout);
                            ResultsPresenter.ResultsView view4 = presenter.view;
                            if (view4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            // The view is told before the list shrinks, while viewPosition still
                            // points at the entry being removed.
                            view4.removeWorkout(workout);
                            presenter.workouts.remove(workout
                                    .viewPosition);
                            // The list was just modified, so its iteration cannot go on
                            break;
                        } else {
                            workout
                                    .viewPosition = presenter.indexOfWorkout(workout);
                            ResultsPresenter.ResultsView view5 = presenter.view;
                            if (view5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            // Only the view receives the new collection; presenter.workouts keeps
                            // the object it already held.
                            view5.updateWorkout(workout);
                        }
                        exists = true;
                    }
                }
                // A removed collection leaves exists false because the break skips the flag, but
                // its empty item list fails this test, so it is not added back.
                if (!exists && !workout.workoutItems
                        .isEmpty()) {
                    presenter.workouts.add(workout);
                    workout
                            .viewPosition = presenter.indexOfWorkout(workout);
                    ResultsPresenter.ResultsView view6 = presenter.view;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view6.addWorkout(workout);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
