/*
 * Callbacks for the start, each movement and the end of a drag in a list.
 */
package app.syvevio.detail.view.touch;

import android.view.MotionEvent;

public interface ListTouchCallbacks {

    void onDragStarted();

    void onDragMoved(MotionEvent motionEvent);

    void onDragEnded();
}
