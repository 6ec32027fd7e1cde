/*
 * Touch listener that swallows every event by returning true, so the view it is set on never gets
 * its own touch or click handling.
 */
package app.ui.editor.listener;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public NoOpTouchListener() {
    }
}
