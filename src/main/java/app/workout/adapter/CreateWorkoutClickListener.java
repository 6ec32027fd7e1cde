/*
 * Publishes a click event with no payload on the static subject
 * WorkoutImageModel.createWorkoutClickedEvent whenever the bound card is tapped. Every subscriber
 * to that subject hears clicks from any holder. The holder's workoutBus must be set first, or
 * onClick throws.
 */
package app.workout.adapter;

import android.view.View;

import workout.browser.state.WorkoutImageModel;

import kotlin.jvm.internal.Intrinsics;

public final class CreateWorkoutClickListener implements View.OnClickListener {

    public final CreateWorkoutDelegate.CreateWorkoutViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (this.holder.workoutBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
        }

        rx.subjects.PublishSubject createWorkoutClicked = WorkoutImageModel.createWorkoutClickedEvent;
        Intrinsics.checkNotNullExpressionValue(createWorkoutClicked, "sOnCreateWorkoutClicked");

        Intrinsics.checkNotNullParameter(createWorkoutClicked, "$this$publishEvent");

        createWorkoutClicked.onNext(null);
    }

    public CreateWorkoutClickListener(CreateWorkoutDelegate.CreateWorkoutViewHolder holder) {
        this.holder = holder;
    }
}
