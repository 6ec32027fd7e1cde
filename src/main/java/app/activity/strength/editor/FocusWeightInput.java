/*
 * Does the same steps as the set value runnable, but for the weight field: focus it, select all
 * its text so typing overwrites the weight, then show the keyboard.
 */
package app.activity.strength.editor;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.ids.ViewIds;

public final class FocusWeightInput implements Runnable {
    public final ActivityEditorStrengthSetView view;

    @Override
    public final void run() {
        ((AppCompatEditText) this.view.findCachedView(ViewIds.weight_input)).requestFocus();
        ((AppCompatEditText) this.view.findCachedView(ViewIds.weight_input)).selectAll();
        // The keyboard is requested last, once the field holds focus.
        this.view.getSoftKeyboardController().showKeyboard((AppCompatEditText) this.view.findCachedView(ViewIds.weight_input));
    }

    public FocusWeightInput(ActivityEditorStrengthSetView view) {
        this.view = view;
    }
}
