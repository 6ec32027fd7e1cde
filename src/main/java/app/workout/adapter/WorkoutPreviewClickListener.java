/*
 * Forwards a tap on a workout preview card. When the holder has a listener, the holder's bound
 * WorkoutItem goes to listener.onWorkoutClicked. Otherwise the same item is published on the
 * static WorkoutImageModel.workoutListItemClickedEvent subject. In either case the holder must
 * already be bound, or reading its unset item throws UninitializedPropertyAccessException.
 */
package app.workout.adapter;

import android.view.View;

import app.workout.adapter.item.WorkoutItem;
import workout.browser.state.WorkoutImageModel;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutPreviewClickListener implements View.OnClickListener {
    public final WorkoutViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The branch is chosen at click time from the holder's listener field; a null listener
        // selects the event subject.
        if (this.holder.listener != null) {
            WorkoutAdapter.WorkoutListener listener = this.holder.listener;
            WorkoutItem clickedItem = this.holder.item;
            if (clickedItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }

            listener.onWorkoutClicked(clickedItem);
        } else {
            // The fallback path also requires workoutBus to be set, even though publishing goes
            // through the static subject.
            if (this.holder.workoutBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
            }

            WorkoutItem currentItem = this.holder.item;
            if (currentItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }

            WorkoutItem outputEvent = currentItem;
            Intrinsics.checkNotNullParameter(outputEvent, "workoutPreviewListItem");
            rx.subjects.PublishSubject listItemClicked = WorkoutImageModel.workoutListItemClickedEvent;
            Intrinsics.checkNotNullExpressionValue(listItemClicked, "sOnWorkoutListItemClicked");

            Intrinsics.checkNotNullParameter(listItemClicked, "$this$publishEvent");

            // Subscribers of the static subject receive items clicked in any holder.
            listItemClicked.onNext(outputEvent);
        }

    }

    public WorkoutPreviewClickListener(WorkoutViewHolder holder) {
        this.holder = holder;
    }
}
