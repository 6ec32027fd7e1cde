/*
 * When the editor's note field gains focus, records NOTE as the activity's selected field and,
 * while a note is being edited, scrolls to the stored note position.
 */
package app.activity.editor.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;

import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField;

public final class NoteFocusChangeListener implements View.OnFocusChangeListener {

    public final ActivityEditorActivity activity;

    public NoteFocusChangeListener(ActivityEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View it, boolean hasFocus) {
        // Losing focus leaves both selectedField and the scroll position untouched.
        if (!hasFocus) return;

        activity.selectedField = ActivityField.NOTE;

        if (activity.getNoteState().isNoteEditing) {
            activity.scrollToPosition(activity.getNoteState().notePosition);
        }
    }
}
