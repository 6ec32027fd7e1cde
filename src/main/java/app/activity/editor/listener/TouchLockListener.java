/*
 * Touch listener for the activity editor that consumes every touch while the activity's
 * isTouchLocked flag is set.
 */
package app.activity.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;

public final class TouchLockListener implements View.OnTouchListener {

    public final ActivityEditorActivity activity;

    public TouchLockListener(ActivityEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event as handled; false lets normal touch handling proceed.
        return activity.isTouchLocked;
    }
}
