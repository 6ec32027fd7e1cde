/*
 * Colours a settings group header's text with the value of BrandColor.get, once in each
 * constructor after the superclass has set up the view, and again whenever applyBrandColor is
 * called.
 */
package velrato.android.common.structure.presentation.widget.subheader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * The header above a group of settings rows, written in the brand colour.
 */
public class BrandAwareSubHeaderView extends AppCompatTextView {

    public BrandAwareSubHeaderView(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareSubHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareSubHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }

    public void applyBrandColor() {
        // In the layout editor's preview the brand lookup is skipped, leaving the text colour the
        // superclass set up.
        if (!isInEditMode()) {
            setTextColor(BrandColor.get(getContext()));
        }
    }
}
