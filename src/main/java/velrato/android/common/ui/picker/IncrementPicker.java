package velrato.android.common.ui.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import app.dialog.picker.Increment;
import app.dialog.picker.format.IncrementFormatter;

/**
 * A wheel of the values from minValue to maxValue in steps of the increment, each written by the
 * formatter. Set the range, increment, formatter and value, then call initialize.
 */
public class IncrementPicker extends FrameLayout {
    public int minValue;
    public int maxValue;
    public Increment increment = Increment.perOne();
    public IncrementFormatter formatter = new IncrementFormatter(Increment.perOne());
    public float value;
    public final NumberPicker wheel;

    public IncrementPicker(Context context) {
        this(context, null);
    }

    public IncrementPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setIncrement(Increment increment) {
        this.increment = increment;
    }

    public void setFormatter(IncrementFormatter formatter) {
        this.formatter = formatter;
    }

    public IncrementFormatter getFormatter() {
        return formatter;
    }

    /** Selects the step nearest to the value once initialized. */
    public void setValue(float value) {
        this.value = value;
        if (wheel.getMaxValue() > 0 || wheel.getDisplayedValues() != null) {
            wheel.setValue(indexOf(value));
        }
    }

    /** Fills the wheel with every step of the range. */
    public void initialize() {
        int steps = Math.max(0, (int) Math.floor((maxValue - minValue) / increment.value + 1e-4));
        String[] labels = new String[steps + 1];
        for (int index = 0; index <= steps; index++) {
            labels[index] = formatter.format(valueAt(index));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(steps);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(indexOf(value));
    }

    /** The value of the selected step. */
    public double getInputValue() {
        return valueAt(wheel.getValue());
    }

    private float valueAt(int index) {
        return minValue + index * increment.value;
    }

    private int indexOf(float value) {
        int index = Math.round((value - minValue) / increment.value);
        return Math.max(0, Math.min(index, wheel.getMaxValue()));
    }
}
