/*
 * Applies the set type chosen in a spinner to the edited activity and redraws the editor; choosing
 * nothing has no effect.
 */
package app.ui.editor.listener;

import android.view.View;
import android.widget.AdapterView;

import app.activity.set.SetType;
import app.ui.editor.presenter.StrengthEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final StrengthActivityEditorActivity activity;

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        StrengthEditorPresenter presenter = this.activity.getPresenter();

        // The spinner position is mapped through SetType; refreshView sets the spinner to 0 for
        // REPS and 1 for SECONDS.
        SetType newSetType = SetType.Companion.fromIndex(position);
        presenter.session.getActivity().setSetType(newSetType);
        // Redraws the title, set list, weight unit, selection and delete button for the new type.
        presenter.refreshView();
        presenter.updateSetDetails();
    }

    public TypeSelectedListener(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
