/*
 * A dialog around an IncrementPicker for choosing one number in steps, with the unit shown through
 * a formatter. Callers set unit, minValue, maxValue, value and setIncrement before showing it.
 * onCreate builds the unit formatter, and setupViews finds the picker, pushes every setting into
 * it through applyPickerSettings and then initialises it. getValue reads the picker back and
 * throws if the views were never set up.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.ui.picker.IncrementPicker;

import app.dialog.base.DatePickerListener;
import app.dialog.picker.Increment;
import app.dialog.picker.format.IncrementFormatter;
import app.dialog.picker.format.ValueIncrementFormatter;
import app.res.color.LayoutRes;
import app.res.color.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public class SingleUnitPicker extends DatePickerListener implements SingleUnitView {
    /**
     * Null until onCreate runs. While it is null, applyPickerSettings falls back to a plain
     * IncrementFormatter for the current increment.
     */
    public IncrementFormatter formatter;
    public Increment increment = Increment.defaultIncrement();
    public IncrementPicker picker;
    /**
     * minValue and maxValue stay 0 unless a caller sets them.
     */
    public int maxValue;
    public int minValue;
    public Increment stepIncrement = Increment.defaultIncrement();
    public String unit;
    public float value;

    public SingleUnitPicker(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void setValue(float f) {
        this.value = f;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.single_unit_picker;
    }

    @Override
    public float getValue() {
        IncrementPicker incrementPicker = this.picker;
        if (incrementPicker != null) {
            // Reads the picker's input rather than the value field, so the result reflects the
            // user's choice.
            return (float) incrementPicker.getInputValue();
        }
        Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
        throw null;
    }

    @Override
    public void setupViews() {
        View findViewById = findViewById(ViewIds.number_picker);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.number_picker)");
        this.picker = (IncrementPicker) findViewById;
        // The settings go in before initialize, so the picker starts with the configured range,
        // increment, formatter and value.
        applyPickerSettings();
        IncrementPicker incrementPicker = this.picker;
        if (incrementPicker != null) {
            incrementPicker.initialize();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
            throw null;
        }
    }

    public final void applyPickerSettings() {
        IncrementPicker incrementPicker = this.picker;
        if (incrementPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
            throw null;
        }
        // The value is set last, after min, max and increment are in place.
        incrementPicker.setMinValue(this.minValue);
        incrementPicker = this.picker;
        if (incrementPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
            throw null;
        }
        incrementPicker.setMaxValue(this.maxValue);
        incrementPicker = this.picker;
        if (incrementPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
            throw null;
        }
        incrementPicker.setIncrement(this.increment);
        IncrementFormatter incrementFormatter = this.formatter;
        if (incrementFormatter != null) {
            incrementPicker = this.picker;
            if (incrementPicker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
                throw null;
            }
            incrementPicker.setFormatter(incrementFormatter);
        } else {
            incrementPicker = this.picker;
            if (incrementPicker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
                throw null;
            }
            incrementPicker.setFormatter(new IncrementFormatter(this.increment));
        }
        incrementPicker = this.picker;
        if (incrementPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
            throw null;
        }
        // Size the picker to fit the formatted widest value, 12dp per character
        ViewGroup.LayoutParams layoutParams = incrementPicker.getLayoutParams();
        // The width in dp is 12 times the length of the formatted maximum. A 6-character string
        // gives 72dp, which applyDimension converts to 216 px at a display density of 3 before
        // rounding.
        layoutParams.width = Math.round(TypedValue.applyDimension(1, (float) (incrementPicker.getFormatter().format(incrementPicker.maxValue).length() * 12), incrementPicker.getContext().getResources().getDisplayMetrics()));
        incrementPicker.setLayoutParams(layoutParams);
        incrementPicker = this.picker;
        if (incrementPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("incrementPicker");
            throw null;
        }
        incrementPicker.setValue(this.value);
    }

    public final void setIncrement(Increment increment) {
        Intrinsics.checkParameterIsNotNull(increment, "increment");
        this.increment = increment;
        // Both fields are kept equal. stepIncrement feeds the formatter built in onCreate, so call
        // this before the dialog is created if the formatter is to use it.
        this.stepIncrement = increment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Built before super.onCreate from the current unit and stepIncrement, so both must be set
        // before the dialog is first created.
        this.formatter = new ValueIncrementFormatter(this.unit, this.stepIncrement);
        super.onCreate(bundle);
    }
}
