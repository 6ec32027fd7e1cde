/*
 * Runnable that focuses the cardio editor's seconds input, selects all its text so that typing
 * replaces it, and opens the soft keyboard for that field.
 */
package app.activity.editor.listener;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.res.ids.ViewIds;

public final class SecondsSelectRunnable implements Runnable {

    public final CardioEditorView view;

    public SecondsSelectRunnable(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((AppCompatEditText) view.getCachedView(ViewIds.seconds_text)).requestFocus();
        ((AppCompatEditText) view.getCachedView(ViewIds.seconds_text)).selectAll();
        // The keyboard is shown only after focus and selection are set on the same input.
        view.getSoftKeyboardController().showKeyboard((AppCompatEditText) view.getCachedView(ViewIds.seconds_text));
    }
}
