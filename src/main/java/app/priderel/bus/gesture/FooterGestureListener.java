package app.priderel.bus.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Classifies the gesture on a club finder footer for FooterGestureDetector: gestureType 0 while it
 * is a tap, 2 once the finger drags; dragDirection 1 for a drag up, -1 for a drag down.
 */
public class FooterGestureListener extends GestureDetector.SimpleOnGestureListener {

    public int gestureType;
    public int dragDirection;

    @Override
    public boolean onDown(MotionEvent event) {
        gestureType = 0;
        dragDirection = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        gestureType = 2;
        // The distance is the last position minus the new one: positive when the finger moves up.
        dragDirection = distanceY > 0 ? 1 : -1;
        return true;
    }
}
