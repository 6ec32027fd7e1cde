package app.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a progress bar's progress from one value to another (and its secondary progress from its
 * start to secondaryTo) over the animation's duration.
 */
public class ProgressAnimation extends Animation {

    private final ProgressBar progressBar;
    private final int from;
    private final int to;
    private final int secondaryFrom;
    private final float secondaryTo;

    public ProgressAnimation(ProgressBar progressBar, int from, int to, int secondaryFrom, float secondaryTo) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        this.secondaryFrom = secondaryFrom;
        this.secondaryTo = secondaryTo;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
        if (secondaryTo > 0) {
            progressBar.setSecondaryProgress((int) (secondaryFrom + (secondaryTo - secondaryFrom) * interpolatedTime));
        }
    }
}
