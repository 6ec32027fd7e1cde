package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * An icon drawn in the brand colour.
 */
public class BrandAwareImageView extends AppCompatImageView {

    public BrandAwareImageView(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }
    /**
     * Tints the image with the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setColorFilter(BrandColor.get(getContext()));
        }
    }
}
