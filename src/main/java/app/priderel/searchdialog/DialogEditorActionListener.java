/*
 * Lets the keyboard's search action submit the search dialog. It clicks the AlertDialog's positive
 * button, so the search runs through the same handler as a tap.
 */
package app.priderel.searchdialog;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

// Clicks the dialog's positive button when the search action is triggered
public final class DialogEditorActionListener implements TextView.OnEditorActionListener {

    public DialogEditorActionListener(PrideRelSearchDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action returns false, so the TextView keeps its default handling for it, for
        // example Done or Next.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The fragment's dialog must be an AlertDialog that is already showing, because
            // getButton returns null before the buttons are created.
            AlertDialog alertDialog = (AlertDialog) dialogFragment.getDialog();
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.performClick();
            return true;
        }
        return false;
    }

    public final PrideRelSearchDialog dialogFragment;
}
