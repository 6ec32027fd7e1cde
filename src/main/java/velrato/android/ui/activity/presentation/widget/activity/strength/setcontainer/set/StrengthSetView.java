// One set of a strength exercise in a row of sets: its value (reps or seconds) above its weight; selected when it is the one being edited.
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.ui.ids.ViewIds;

public final class StrengthSetView extends LinearLayout {

    private final TextView value;
    private final TextView weight;

    public StrengthSetView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        weight = new TextView(context);
        weight.setId(ViewIds.set_weight);
        weight.setGravity(Gravity.CENTER);
        addView(value);
        addView(weight);
    }

    public void setSet(ExerciseSet set) {
        value.setText(set.value + (set.type == SetType.SECONDS ? " s" : " x"));
        weight.setText(set.weight == null ? "" : set.weight.getFormattedValue() + " " + set.weight.getUnit().initial);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        value.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
