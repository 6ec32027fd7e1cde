// A row of a strength exercise's sets; a tapped set reports its index to the listener.
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.activity.set.ExerciseSet;
import app.activity.strength.listener.IndexListener;
import app.settings.App;
import app.units.WeightUnit;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView;

public final class StrengthSetContainerView extends LinearLayout {

    private IndexListener listener;

    public StrengthSetContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
    }

    public void setOnSetClickedListener(IndexListener listener) {
        this.listener = listener;
    }

    /** The unit of the member's settings, for the sets the caller makes up. */
    public WeightUnit getWeightUnit() {
        return App.settings == null || App.settings.weightUsesMetric() ? WeightUnit.KG : WeightUnit.LBS;
    }

    /** Shows the set at the index, adding set views up to it. */
    public void setSet(int index, ExerciseSet set) {
        while (getChildCount() <= index) {
            final int position = getChildCount();
            StrengthSetView view = new StrengthSetView(getContext());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onIndexSelected(position);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        ((StrengthSetView) getChildAt(index)).setSet(set);
    }
}
