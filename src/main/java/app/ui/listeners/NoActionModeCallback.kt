package app.ui.listeners

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** Refuses to start the text selection action mode, so there is no copy or paste menu. */
class NoActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
