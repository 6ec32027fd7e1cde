package app.ui.listeners

import app.ui.editor.EditorActionHandler

/** Runs the action when the keyboard's done key is pressed. */
class ImeDoneListener(private val action: () -> Unit, imeAction: EditorActionHandler.ImeAction) :
    EditorActionHandler(imeAction) {
    override fun onImeAction() {
        action()
    }
}
