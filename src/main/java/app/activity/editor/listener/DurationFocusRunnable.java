/*
 * Runnable that marks duration as the cardio editor's selected input field, focuses the hours
 * input with the cursor at its end, and opens the soft keyboard for it.
 */
package app.activity.editor.listener;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField;
import app.res.ids.ViewIds;

public final class DurationFocusRunnable implements Runnable {

    public final CardioEditorView view;

    public DurationFocusRunnable(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Duration is recorded as selected, yet the hours input is the one that receives focus.
        view.selectedInputFieldType = ActivityField.DURATION;

        ((AppCompatEditText) view.getCachedView(ViewIds.hours_text)).requestFocus();
        ((AppCompatEditText) view.getCachedView(ViewIds.hours_text)).setSelection(
                ((AppCompatEditText) view.getCachedView(ViewIds.hours_text)).getText().length()
        );
        // No text is selected. With the text "2", for example, the cursor is placed at position 1.
        view.getSoftKeyboardController().showKeyboard((AppCompatEditText) view.getCachedView(ViewIds.hours_text));
    }
}
