/*
 * Runnable that marks speed as the cardio editor's selected input field, focuses the speed input
 * with the cursor after its last character, and opens the soft keyboard for it.
 */
package app.activity.editor.listener;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField;
import app.res.ids.ViewIds;

public final class SpeedFocusRunnable implements Runnable {

    public final CardioEditorView view;

    public SpeedFocusRunnable(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The selected field is recorded before focus moves to the input.
        view.selectedInputFieldType = ActivityField.SPEED;

        ((AppCompatEditText) view.getCachedView(ViewIds.speed_input_text)).requestFocus();
        ((AppCompatEditText) view.getCachedView(ViewIds.speed_input_text)).setSelection(
                ((AppCompatEditText) view.getCachedView(ViewIds.speed_input_text)).getText().length()
        );
        // No text is selected. For example, with the text "10" the cursor sits at position 2.
        view.getSoftKeyboardController().showKeyboard((AppCompatEditText) view.getCachedView(ViewIds.speed_input_text));
    }
}
