/*
 * Lets the training settings activity swallow touches on the view this listener is attached to, by
 * returning the activity's isTouchBlocked flag; DisplayDensityListener is one writer of that flag.
 */
package training.settings.listener;

import android.view.MotionEvent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.settings.training.view.TrainingSettingsActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final TrainingSettingsActivity activity;

    public ActivityTouchListener(TrainingSettingsActivity trainingSettingsActivity) {
        this.activity = trainingSettingsActivity;
    }

    // Consumes touch events while touches are blocked.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The flag is read on each event, so a change takes effect at once; false lets the event
        // pass on.
        return this.activity.isTouchBlocked;
    }
}
