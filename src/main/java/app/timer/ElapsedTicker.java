package app.timer;

import android.os.Handler;

/**
 * Adds functionality for creating a elapsed timer that emits data with each interval TickInterval.
 */
public class ElapsedTicker {
    /*
     * The actual external listener that will be triggered every tick.
     */
    public TickListener listener;

    /*
     * The amount of time to wait between subsequent emissions.
     */
    public TickInterval interval;

    /*
     * The actual running count.
     */
    public int elapsedSeconds = 0;

    /**
     * The handler is bound to the creating thread's looper, so the ticker must be constructed on a
     * thread with a Looper.
     */
    public Handler handler = new Handler();

    public Runnable tickRunnable;

    public ElapsedTicker(TickInterval interval, TickListener listener) {
        this.interval = interval;
        this.listener = listener;
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Adds the interval in milliseconds, so after one SECONDS tick the value is 1000,
                // despite the field name.
                elapsedSeconds += ElapsedTicker.this.interval.getValue();
                if (ElapsedTicker.this.listener != null) {
                    ElapsedTicker.this.listener.onTick(elapsedSeconds);
                }
                // Each run reschedules itself, so ticks continue until the runnable is removed
                // from the handler.
                handler.postDelayed(tickRunnable, ElapsedTicker.this.interval.getValue());
            }
        };
    }

    public interface TickListener {
        void onTick(int elapsedSeconds);
    }
}
