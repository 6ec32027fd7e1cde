/*
 * Routes taps on a show-all card to one of two places. If the owning ShowAllDelegate was built
 * with a listener, the item's WorkoutFilter goes to listener.onEvent. Otherwise it is published on
 * the static WorkoutImageModel.showAllClickedEvent subject, which needs the holder's workoutBus to
 * be set.
 */
package app.workout.adapter;

import android.view.View;

import app.workout.adapter.item.FilterItem;
import workout.browser.state.WorkoutImageModel;
import workout.filter.WorkoutFilter;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAllClickListener implements View.OnClickListener {

    public final ShowAllDelegate.ShowAllViewHolder holder;
    public final FilterItem workoutFilter;

    @Override
    public final void onClick(View view) {
        // The listener is read through the holder's enclosing delegate. It is final there, so a
        // given delegate always takes the same branch.
        if (this.holder.getDelegate().listener != null) {
            WorkoutAdapter.WorkoutListener listener = this.holder.getDelegate().listener;
            WorkoutFilter filter = this.workoutFilter.filter;
            listener.onEvent(filter);
        } else {
            if (this.holder.workoutBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
            }

            WorkoutFilter outputEvent = this.workoutFilter.filter;
            // A null filter in the item throws here, before anything is published.
            Intrinsics.checkNotNullParameter(outputEvent, "workoutFilter");
            rx.subjects.PublishSubject showAllClicked = WorkoutImageModel.showAllClickedEvent;

            Intrinsics.checkNotNullExpressionValue(showAllClicked, "sOnShowAllClicked");

            Intrinsics.checkNotNullParameter(showAllClicked, "$this$publishEvent");

            showAllClicked.onNext(outputEvent);
        }

    }

    public ShowAllClickListener(ShowAllDelegate.ShowAllViewHolder holder, FilterItem workoutFilter) {
        this.holder = holder;
        this.workoutFilter = workoutFilter;
    }
}
