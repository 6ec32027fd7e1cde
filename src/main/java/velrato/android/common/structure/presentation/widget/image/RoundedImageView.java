/*
 * Keeps a clip path sized to the view, rebuilt in onSizeChanged, and clips the canvas to it around
 * the normal image drawing. The corner radius is half the shorter side.
 */
package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a circle (or, when the view is not square, to a shape with fully rounded
 * ends): profile pictures in lists, headers and notes.
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int width, int height) {
        clipPath.reset();
        // For example, 100x100 gives radius 50 and a circle, while 200x100 gives radius 50 and a
        // pill with round ends.
        float radius = Math.min(width, height) / 2f;
        clipPath.addRoundRect(0f, 0f, width, height, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before a size is known the path is empty and would clip everything away, so drawing goes
        // straight to the image view.
        if (getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // Saving and restoring keeps the clip to this view's own drawing, leaving the canvas as it
        // was for whatever draws next.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
