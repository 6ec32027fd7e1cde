package velrato.android.common.structure.presentation.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.color.ColorRes;
import app.settings.App;

/**
 * A text view (mostly a text button such as "show more" or a card's top action) drawn in the
 * brand colour: the primary club's accent colour when one is stored in the settings, otherwise the
 * app's accent colour.
 */
public class BrandAwareTextView extends AppCompatTextView {

    public BrandAwareTextView(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }

    /**
     * The brand colour; the club's accent colour is stored as RGB and shown fully opaque.
     */
    public int getBrandColor() {
        int clubAccentColor = App.settings.getInt("primary_club.accent_color", -1);
        if (clubAccentColor != -1) {
            return Color.parseColor(String.format("#%06X", clubAccentColor & 0xffffff));
        }
        return getContext().getResources().getColor(ColorRes.accent);
    }

    /**
     * Draws the text in the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setTextColor(getBrandColor());
        }
    }
}
