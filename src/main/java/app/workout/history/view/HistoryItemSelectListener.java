package app.workout.history.view;

import app.history.data.WorkoutHistoryItem;
import app.workout.history.trigger.WorkoutHistoryPresenter;

import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Remembers the item chosen for removal and asks the view to confirm.
 */
public final class HistoryItemSelectListener implements WorkoutHistoryViewHolder.ItemRemoveListener {
    public final WorkoutHistoryActivity activity;

    public HistoryItemSelectListener(WorkoutHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoveClick(WorkoutHistoryItem workoutHistoryItem) {
        WorkoutHistoryPresenter workoutHistoryPresenter = activity.getPresenter();
        // Stored before the dialog shows so the confirmed action knows which item to remove.
        workoutHistoryPresenter.selectedItem = workoutHistoryItem;
        WorkoutHistoryPresenter.WorkoutHistoryView view = workoutHistoryPresenter.view;
        // An unset view throws instead of silently dropping the request.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.showRemoveConfirmation(workoutHistoryItem);
    }
}
