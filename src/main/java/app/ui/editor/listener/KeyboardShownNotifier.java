/*
 * Posted runnable that hands the height left above the keyboard to the state's listener; the
 * listener is looked up when it runs and skipped if null.
 */
package app.ui.editor.listener;

public final class KeyboardShownNotifier implements Runnable {
    public final int height;
    public final KeyboardInsetState state;

    @Override
    public final void run() {
        KeyboardInsetState.KeyboardListener listener = this.state.listener;
        if (listener != null) {
            listener.onKeyboardShown(this.height);
        }

    }

    public KeyboardShownNotifier(KeyboardInsetState state, int height) {
        this.state = state;
        this.height = height;
    }
}
