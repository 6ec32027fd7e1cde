package app.widget.button;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repeats the owner's click while the pressed view stays enabled. When acceleration is on,
 * the repeat interval shrinks by 2% on each repetition. Once the view is disabled the
 * repetition stops and the view is released.
 */
public final class RepeatingClickRunnable implements Runnable {
    public final RepeatingButton owner;

    public RepeatingClickRunnable(@NotNull RepeatingButton owner) {
        this.owner = owner;
    }

    /**
     * Requires pressedView to be set before the first run; a null pressedView throws a
     * NullPointerException.
     */
    public void run() {
        View pressedView;
        if (this.owner.pressedView == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            if (this.owner.pressedView.isEnabled()) {
                // The next run is scheduled before the click is delivered, so a listener that
                // disables the view still sees this click, and the next run stops the repetition.
                this.owner.handler.postDelayed(this, (long) this.owner.repeatInterval);
                if (this.owner.accelerate) {
                    // Truncated to int on each step, for example 100 becomes 98 and then 96; the
                    // interval never drops below 1.
                    this.owner.repeatInterval = Math.max(1, (int) ((double) this.owner.repeatInterval * 0.98D));
                }

                View.OnClickListener listener = this.owner.clickListener;
                if (listener != null) {
                    listener.onClick(this.owner.pressedView);
                }
            } else {
                // Removes any pending run of this runnable, then releases the pressed state so a
                // later press starts cleanly.
                this.owner.handler.removeCallbacks(this);
                if (this.owner.pressedView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                pressedView = (View) this.owner.pressedView;
                if (pressedView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                pressedView.setPressed(false);
                this.owner.pressedView = null;
            }

        }
    }
}
