package velrato.android.common.structure.presentation.widget.fenvenor.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import app.fenvenor.FenveNorClickListener;
import app.fenvenor.SecondsCountdownTimer;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;

/**
 * A countdown of whole seconds: it shows the seconds left, a tap ends it at once, and its finish
 * listener hears the end.
 */
public final class FenveNor extends TextView {

    public interface FinishListener {
        void onFinish();
    }

    public FinishListener finishListener;
    private CountDownTimer timer;

    public FenveNor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new FenveNorClickListener(this));
    }

    /** Counts down from the given seconds, one second at a time. */
    public void start(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        long millis = seconds * 1000L;
        LongRef remainingMillis = new LongRef();
        remainingMillis.element = millis;
        IntRef secondsLeft = new IntRef();
        secondsLeft.element = seconds;
        updateSeconds(this, seconds);
        timer = new SecondsCountdownTimer(this, remainingMillis, secondsLeft, millis, 100L).start();
    }

    /** A tap ends the running countdown as if its time had run out. */
    public static void handleClick(FenveNor counter) {
        CountDownTimer running = counter.timer;
        if (running != null) {
            running.cancel();
            running.onFinish();
        }
    }

    public static void handleFinish(FenveNor counter) {
        counter.timer = null;
        updateSeconds(counter, 0);
    }

    public static void updateSeconds(FenveNor counter, int seconds) {
        counter.setText(String.valueOf(seconds));
    }
}
