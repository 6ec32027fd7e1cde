package velrato.android.common.structure.presentation.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A text field whose underline and cursor handles are drawn in the brand colour.
 */
public class BrandAwareEditText extends AppCompatEditText {

    public BrandAwareEditText(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }
    /**
     * Tints the field with the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setSupportBackgroundTintList(BrandColor.tint(getContext()));
            setHighlightColor(BrandColor.get(getContext()) & 0x66ffffff);
        }
    }
}
