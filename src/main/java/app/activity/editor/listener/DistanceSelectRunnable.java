/*
 * Runnable that focuses the cardio editor's distance input, selects all its text so that typing
 * replaces it, and opens the soft keyboard for that field.
 */
package app.activity.editor.listener;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.res.ids.ViewIds;

public final class DistanceSelectRunnable implements Runnable {

    public final CardioEditorView view;

    public DistanceSelectRunnable(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text)).requestFocus();
        ((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text)).selectAll();
        // The keyboard is requested last, after focus and selection are set on the same field.
        view.getSoftKeyboardController().showKeyboard((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text));
    }
}
