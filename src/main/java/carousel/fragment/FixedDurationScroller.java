/*
 * Forces every scroll started through either startScroll overload to last scrollDuration
 * milliseconds, whatever duration the caller asks for. The carousel installs it with 300 ms, so
 * ViewPager's smooth page changes all take the same time.
 */
package carousel.fragment;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import kotlin.jvm.internal.Intrinsics;

public final class FixedDurationScroller extends Scroller {
    public int scrollDuration = 1000;

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        this.scrollDuration = duration;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.scrollDuration);
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.scrollDuration);
    }
}
