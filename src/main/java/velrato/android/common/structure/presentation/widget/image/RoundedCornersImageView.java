/*
 * Clips the image to a rounded rectangle through the view's outline instead of in onDraw: the
 * outline provider describes the shape, and setClipToOutline applies it.
 */
package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.color.DimenRes;

/**
 * An image view whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundedCornersImageView extends AppCompatImageView {

    public RoundedCornersImageView(Context context) {
        this(context, null);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is read once, at construction.
        final float radius = getResources().getDimension(DimenRes.items_corner_radius);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's size at the moment the outline is asked for, so the shape
                // follows the view's bounds.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
