/*
 * Draws a pulsing effect: ten full-size child circles share one paint plus the center and radius
 * computed in onMeasure, and a Handler loop started by startPulsing starts a 2000 ms animation on
 * one idle circle per beat. setHeartRate changes the beat interval, which the loop reads each time
 * it reschedules itself. setZone recolors the shared paint, so every circle uses the new color on
 * its next draw. Attach and detach cancel the pending beat, and attach reposts it, so reattaching
 * does not add a second chain of posts.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

public class HeartRatePulseView extends RelativeLayout {
    public ArrayList<PulseCircle> circles;
    public float centerX;
    public float centerY;
    public Handler handler;
    public int intervalMillis;
    public Paint paint;
    public Runnable pulseRunnable;
    public boolean running;
    public float radius = 0.0f;

    public HeartRatePulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.running = false;
        this.circles = new ArrayList<>();
        this.intervalMillis = 1000;
        if (!isInEditMode()) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(-7829368);
            // Each circle fills the whole layout (-1 is MATCH_PARENT), so all of them use the same
            // center and radius.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            Context ctx = getContext();
            // With 2000 ms animations, ten circles allow a new pulse on every beat down to 200 ms
            // intervals, provided each circle's animating flag is cleared when its animation ends.
            for (int i = 0; i < 10; i++) {
                PulseCircle circle = new PulseCircle(ctx);
                this.circles.add(circle);
                addView(circle, layoutParams);
            }
        }
    }

    public void startPulsing() {
        if (!this.running) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, such as the main thread.
            this.handler = new Handler();
            this.pulseRunnable = new Runnable() {
                @Override
                public void run() {
                    if (HeartRatePulseView.this.running) {
                        // Start the first idle circle, then schedule the next beat.
                        for (PulseCircle circle : HeartRatePulseView.this.circles) {
                            if (!circle.animating) {
                                circle.startAnimation(circle.pulseAnimation);
                                // Only one circle starts per beat; if all ten are busy, none
                                // starts, but the loop still reschedules.
                                break;
                            }
                        }
                        HeartRatePulseView.this.handler.postDelayed(this, HeartRatePulseView.this.intervalMillis);
                    }
                }
            };
            this.handler.postDelayed(this.pulseRunnable, this.intervalMillis);
            this.running = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.running && this.handler != null && this.pulseRunnable != null) {
            // Removing before reposting keeps a single pending beat; this is skipped when pulsing
            // was never started.
            this.handler.removeCallbacks(this.pulseRunnable);
            this.handler.postDelayed(this.pulseRunnable, this.intervalMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.handler != null && this.pulseRunnable != null) {
            // Only the pending post is cancelled; running stays true, so onAttachedToWindow
            // resumes the loop.
            this.handler.removeCallbacks(this.pulseRunnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        int height = (View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom();
        this.centerX = width * 0.5f;
        this.centerY = height * 0.5f;
        // Example: 400 x 300 after padding gives center (200, 150) and radius 150, the largest
        // circle that fits.
        this.radius = Math.min(width, height) * 0.5f;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHeartRate(int heartRate) {
        float beatsPerSecond = heartRate / 60.0f;
        // Example: 75 bpm gives 1.25 beats per second and 800 ms; 0 bpm gives an infinite
        // quotient, which Math.round turns into Integer.MAX_VALUE.
        this.intervalMillis = Math.round(1000.0f / beatsPerSecond);
    }

    public void setZone(@Nullable HeartRateZone zone) {
        int color = zone != null ? zone.getColor() : -7829368;
        this.paint.setColor(color);
    }

    public class PulseCircle extends View {
        public boolean animating = false;
        public Animation pulseAnimation;

        public PulseCircle(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
            this.pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.pulse);
            this.pulseAnimation.setDuration(2000L);
            this.pulseAnimation.setAnimationListener(new PulseAnimationListener(this));
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Every circle draws the same shape from the parent's shared fields, so circles differ
            // only in their animation progress.
            canvas.drawCircle(HeartRatePulseView.this.centerX, HeartRatePulseView.this.centerY, HeartRatePulseView.this.radius, HeartRatePulseView.this.paint);
        }
    }
}
