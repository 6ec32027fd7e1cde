package velrato.android.common.structure.presentation.widget.switchcompat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A switch whose thumb is drawn in the brand colour when on.
 */
public class BrandAwareSwitch extends SwitchCompat {

    public BrandAwareSwitch(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }

    /**
     * Tints the thumb with the current brand colour when on (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setThumbTintList(BrandColor.checkedTint(getContext(), Color.LTGRAY));
        }
    }
}
