package app.ui.listeners

import app.ui.editor.EditorActionHandler

/** Runs the action when the keyboard's next key is pressed. */
class ImeNextListener(private val action: () -> Unit, imeAction: EditorActionHandler.ImeAction) :
    EditorActionHandler(imeAction) {
    override fun onImeAction() {
        action()
    }
}
