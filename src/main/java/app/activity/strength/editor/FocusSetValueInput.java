/*
 * Puts focus in the set value field, selects all of its text so typing replaces the old value, and
 * opens the soft keyboard for that field.
 */
package app.activity.strength.editor;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.ids.ViewIds;

public final class FocusSetValueInput implements Runnable {
    public final ActivityEditorStrengthSetView view;

    @Override
    public final void run() {
        ((AppCompatEditText) this.view.findCachedView(ViewIds.set_value_input)).requestFocus();
        ((AppCompatEditText) this.view.findCachedView(ViewIds.set_value_input)).selectAll();
        // Comes after requestFocus so the keyboard opens for the field that now has focus.
        this.view.getSoftKeyboardController().showKeyboard((AppCompatEditText) this.view.findCachedView(ViewIds.set_value_input));
    }

    public FocusSetValueInput(ActivityEditorStrengthSetView view) {
        this.view = view;
    }
}
