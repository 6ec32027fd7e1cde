package velrato.android.common.structure.presentation.widget.loader;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A loading spinner drawn in the brand colour.
 */
public class BrandAwareLoader extends ProgressBar {

    public BrandAwareLoader(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }
    /**
     * Tints the spinner with the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setIndeterminateTintList(BrandColor.tint(getContext()));
            setProgressTintList(BrandColor.tint(getContext()));
        }
    }
}
