/*
 * Posted runnable that tells the state's keyboard listener the keyboard went away; the listener is
 * read when the runnable runs, so a null listener means nothing happens.
 */
package app.ui.editor.listener;

public final class KeyboardHiddenNotifier implements Runnable {
    public final KeyboardInsetState state;

    @Override
    public final void run() {
        KeyboardInsetState.KeyboardListener listener = this.state.listener;
        if (listener != null) {
            listener.onKeyboardHidden();
        }

    }

    public KeyboardHiddenNotifier(KeyboardInsetState state) {
        this.state = state;
    }
}
