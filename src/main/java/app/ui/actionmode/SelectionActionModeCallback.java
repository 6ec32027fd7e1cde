// The contextual action mode of a list in selection mode: shows the selection menu and hands its clicks to a listener.
package app.ui.actionmode;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Subclasses decide what each menu item does with {@link #listener}; the mode's end (done button or
 * back) is reported to the listener so the list leaves its selection mode.
 */
public abstract class SelectionActionModeCallback<L extends SelectionActionModeCallback.Listener> implements ActionMode.Callback {

    /** The host of a selection: told when the action mode ends. */
    public interface Listener {
        void onSelectionFinished();
    }

    public final AppCompatActivity activity;

    public L listener;

    public ActionMode actionMode;

    public SelectionActionModeCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.menu_selection, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.actionMode = null;
        if (listener != null) {
            listener.onSelectionFinished();
        }
    }
}
