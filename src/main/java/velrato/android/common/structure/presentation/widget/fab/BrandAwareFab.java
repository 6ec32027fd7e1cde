package velrato.android.common.structure.presentation.widget.fab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A floating action button filled with the brand colour.
 */
public class BrandAwareFab extends FloatingActionButton {

    public BrandAwareFab(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }
    /**
     * Fills the button with the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setBackgroundTintList(BrandColor.tint(getContext()));
        }
    }
}
