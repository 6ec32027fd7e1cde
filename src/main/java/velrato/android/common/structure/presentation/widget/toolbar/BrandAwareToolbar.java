package velrato.android.common.structure.presentation.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * The screens' toolbar, filled with the brand colour.
 */
public class BrandAwareToolbar extends Toolbar {

    public BrandAwareToolbar(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }
    /**
     * Fills the toolbar with the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setBackgroundColor(BrandColor.get(getContext()));
        }
    }
}
