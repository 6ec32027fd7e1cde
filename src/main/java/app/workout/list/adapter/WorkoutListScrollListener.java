/*
 * Sends a signal on the shared static subject WorkoutImageModel.sOnWorkoutListScrolled each time
 * the user starts dragging the workout list. The owner's presenter and its workoutBus must be set
 * by then, or the listener throws an uninitialized-property exception; workoutBus is only checked,
 * and the event itself goes to the static subject.
 */
package app.workout.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.workout.search.presenter.WorkoutSearchResultPresenter;
import kotlin.jvm.internal.Intrinsics;
import workout.browser.state.WorkoutImageModel;

public final class WorkoutListScrollListener extends RecyclerView.OnScrollListener {

    public final WorkoutSearchResultFragment owner;

    public WorkoutListScrollListener(WorkoutSearchResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");

        // 1 is RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == 1) {
            // Only the start of a drag publishes; settling and idle states go straight to the base
            // class.
            WorkoutSearchResultPresenter workoutSearchResultPresenter = owner.presenter;

            if (workoutSearchResultPresenter != null) {
                if (workoutSearchResultPresenter.workoutBus != null) {
                    rx.subjects.PublishSubject sOnWorkoutListScrolled =
                            WorkoutImageModel.sOnWorkoutListScrolled;
                    Intrinsics.checkExpressionValueIsNotNull(sOnWorkoutListScrolled, "sOnWorkoutListScrolled");
                    Intrinsics.checkParameterIsNotNull(
                            sOnWorkoutListScrolled,
                            "$this$publishEvent");

                    // The payload is null; subscribers react to the event alone.
                    sOnWorkoutListScrolled.onNext(null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
