package user.profile.view.edittext

import android.view.View
import android.widget.TextView
import app.ui.extensions.doOnKeyboardDone

/** Runs the action when the keyboard's done key is pressed (as doOnKeyboardDone). */
fun TextView.onActionDone(action: () -> Unit) = doOnKeyboardDone(action)

/** Tells the listener whether the view has the focus each time that changes. */
fun View.onFocusChanged(listener: (Boolean) -> Unit) {
    setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
}
