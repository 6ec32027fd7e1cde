/*
 * Turns finger lifts on the footer into bus events, using the gestureType and dragDirection fields
 * of the FooterGestureListener passed in. Every other touch action goes to the normal
 * GestureDetector handling.
 */
package app.priderel.bus;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.priderel.bus.gesture.FooterGestureListener;

public class FooterGestureDetector extends GestureDetector {

    public FooterGestureDetector(Context context, FooterGestureListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_UP is consumed here and never reaches the base detector. A gesture type of 0
        // publishes a tap, and type 2 with drag direction 1 publishes a drag-up; any other
        // combination publishes nothing but still returns true.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            boolean isSingleTapUp = (this.listener.gestureType == 0);
            boolean isDraggedUp = (this.listener.gestureType == 2);

            if (isSingleTapUp) {
                // notify subscribers of a single tap on the footer
                PrideRelBus.sOnFooterSingleTapUp.onNext(null);
            } else if (isDraggedUp && this.listener.dragDirection == 1) {
                // notify subscribers that the footer was dragged up
                PrideRelBus.sOnFooterDraggedUp.onNext(null);
            }

            return true;

        } else {
            return super.onTouchEvent(event);
        }
    }

    public final FooterGestureListener listener;

}
