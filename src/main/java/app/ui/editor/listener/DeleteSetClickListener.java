/*
 * Deletes the selected set from the edited activity when the delete button is tapped, redraws the
 * set list, and moves the selection onto a set that still exists. It works directly on the
 * presenter's view and session, then uses the presenter's helpers to redraw the detail fields and
 * the delete button.
 */
package app.ui.editor.listener;

import android.view.View;

import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.ui.editor.presenter.StrengthEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteSetClickListener implements View.OnClickListener {
    public final StrengthActivityEditorActivity activity;

    @Override
    public final void onClick(View it) {
        StrengthEditorPresenter presenter = this.activity.getPresenter();
        int selectedPosition = presenter.view.getSelectedPosition();
        Activity2 editedActivity = presenter.session.getActivity();
        ExerciseSet setToRemove = editedActivity.getSet(selectedPosition);
        Intrinsics.checkParameterIsNotNull(setToRemove, "set");
        editedActivity.sets.remove(setToRemove);
        editedActivity.onSetsChanged();
        SetType setType = editedActivity.setType;
        presenter.view.showSets(editedActivity.sets, setType);
        int remainingSets = editedActivity.sets.size();
        // Clamps the selection to the new last index: deleting position 2 of 3 sets leaves 2 sets
        // and selects 1, while deleting position 0 keeps 0.
        int newSelectedPosition = Math.min(selectedPosition, remainingSets - 1);
        presenter.view.setSelectedPosition(newSelectedPosition);
        presenter.updateSetDetails();
        presenter.updateDeleteButton(remainingSets);
    }

    public DeleteSetClickListener(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
