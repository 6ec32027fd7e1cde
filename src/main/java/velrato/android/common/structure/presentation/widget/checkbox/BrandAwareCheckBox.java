package velrato.android.common.structure.presentation.widget.checkbox;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A check box whose box is drawn in the brand colour when checked.
 */
public class BrandAwareCheckBox extends AppCompatCheckBox {

    public BrandAwareCheckBox(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }
    /**
     * Tints the box with the current brand colour when checked (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setSupportButtonTintList(BrandColor.checkedTint(getContext(), Color.GRAY));
        }
    }
}
