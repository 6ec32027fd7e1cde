// Starts, updates and ends a list's selection action mode for its host activity.
package app.ui.actionmode;

import androidx.appcompat.view.ActionMode;

/**
 * Holds the callback of a selection action mode; the host starts the mode with itself as the
 * listener, shows the number of selected rows as its title and finishes it when the selection ends.
 */
public class SelectionActionModeDelegate<L extends SelectionActionModeCallback.Listener, C extends SelectionActionModeCallback<L>> {

    private final C selectionCallback;

    public SelectionActionModeDelegate(C callback) {
        this.selectionCallback = callback;
    }

    public final boolean isActive() {
        return selectionCallback.actionMode != null;
    }

    /** Starts the action mode (once) with this listener. */
    public final void start(L listener) {
        selectionCallback.listener = listener;
        if (!isActive()) {
            selectionCallback.activity.startSupportActionMode(selectionCallback);
        }
    }

    /** Shows the number of selected rows. */
    public final void setSelectedCount(int count) {
        ActionMode mode = selectionCallback.actionMode;
        if (mode != null) {
            mode.setTitle(String.valueOf(count));
            mode.invalidate();
        }
    }

    /** Ends the action mode; the listener is told through the callback. */
    public final void finish() {
        ActionMode mode = selectionCallback.actionMode;
        if (mode != null) {
            mode.finish();
        }
    }
}
