/*
 * Runnable that marks distance as the cardio editor's selected input field, focuses the distance
 * input with the cursor after its last character, and opens the soft keyboard for it.
 */
package app.activity.editor.listener;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField;
import app.res.ids.ViewIds;

public final class DistanceFocusRunnable implements Runnable {

    public final CardioEditorView view;

    public DistanceFocusRunnable(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The selected field is recorded before focus moves to the input.
        view.selectedInputFieldType = ActivityField.DISTANCE;

        ((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text)).requestFocus();
        ((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text)).setSelection(
                ((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text)).getText().length()
        );
        // No text is selected. For example, with the text "12.5" the cursor sits at position 4.
        view.getSoftKeyboardController().showKeyboard((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text));
    }
}
