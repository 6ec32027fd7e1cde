package velrato.android.common.structure.presentation.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import app.res.color.ColorRes;
import app.settings.App;

/**
 * The screens' toolbar, filled with the club's action bar colour (the start of its brand gradient,
 * or the app's action bar colour when no club colour is stored).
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
     * Fills the toolbar with the current club colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setBackgroundColor(App.settings != null
                    ? App.getGradientStartColor(getContext())
                    : getContext().getResources().getColor(ColorRes.bg_action_bar));
        }
    }
}
