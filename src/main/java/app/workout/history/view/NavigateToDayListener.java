/*
 * Opens the diary on today's date through the AppNavigator stored on a history row holder.
 */
package app.workout.history.view;

import android.view.View;

import app.explore.events.AppNavigator;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToDayListener implements View.OnClickListener {
    public final WorkoutHistoryViewHolder holder;

    public NavigateToDayListener(WorkoutHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time; a holder without a navigator throws
        // UninitializedPropertyAccessException.
        AppNavigator navigator = holder.statsProvider;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        // The day is always today, not one taken from the row.
        Timestamp day = Timestamp.Companion.today();
        navigator.openDiary(false, day, null);
    }
}
