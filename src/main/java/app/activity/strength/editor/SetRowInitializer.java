/*
 * Focuses the value input of one strength set row: run takes the child at childIndex and, when it
 * is a set row view, posts FocusSetValueInput to that row's value input to run on a later pass of
 * its message queue.
 */
package app.activity.strength.editor;

import android.view.View;

import app.ui.ids.ViewIds;

import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView;

public final class SetRowInitializer implements Runnable {
    public final ActivityEditorStrengthView strengthView;
    public final int childIndex;

    public SetRowInitializer(ActivityEditorStrengthView strengthView, int childIndex) {
        this.strengthView = strengthView;
        this.childIndex = childIndex;
    }

    @Override
    public final void run() {
        View childAt = strengthView.getChildAt(childIndex);
        // A null child or a child of another view type skips the post.
        if (!(childAt instanceof ActivityEditorStrengthSetView)) {
            childAt = null;
        }
        ActivityEditorStrengthSetView rowView = (ActivityEditorStrengthSetView) childAt;
        if (rowView != null) {
            rowView.findCachedView(ViewIds.set_value_input).post(new FocusSetValueInput(rowView));
        }
    }
}
