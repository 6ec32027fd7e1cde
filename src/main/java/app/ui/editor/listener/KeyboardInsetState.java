package app.ui.editor.listener;

import android.view.View;

/**
 * Shared state for the keyboard insets listener and the notifiers it posts to the content view.
 */
public final class KeyboardInsetState {
    /**
     * The baseline inset, without keyboard; zero until the listener records the first one (which
     * may be zero too).
     */
    public int bottomInset;
    public int visibleHeight;
    public boolean keyboardShown;
    public View childOfContent;
    public KeyboardListener listener;

    public interface KeyboardListener {

        void onKeyboardHidden();

        void onKeyboardShown(int height);
    }
}
