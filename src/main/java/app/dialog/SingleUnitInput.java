/*
 * A dialog with a text field and a unit label for entering one number. value and unit must be set
 * before the views are set up, or they do not appear. getValue parses the field and caps the
 * result at maxValue.
 */
package app.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.base.DatePickerListener;
import app.res.color.LayoutRes;
import app.res.color.ViewIds;

public class SingleUnitInput extends DatePickerListener implements SingleUnitView {
    public EditText input;
    public int maxValue = Integer.MAX_VALUE;
    public TextView unitLabel;
    public String unit;
    public float value;

    public SingleUnitInput(Context context) {
        super(context);
    }

    @Override
    public void setValue(float f) {
        this.value = f;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.single_unit_input;
    }

    @Override
    public float getValue() {
        float parseFloat = Float.parseFloat(this.input.getText().toString());
        // Only the upper bound is applied. With maxValue 300, an entry of 350 returns 300.0, while
        // negative input passes through unchanged. Empty or non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        if (parseFloat > ((float) this.maxValue)) {
            parseFloat = (float) this.maxValue;
        }
        return parseFloat;
    }

    @Override
    public void setupViews() {
        this.input = findViewById(ViewIds.input);
        this.unitLabel = findViewById(ViewIds.unit);
        this.input.setText(String.valueOf(this.value));
        this.unitLabel.setText(this.unit);
        this.input.getBackground().setColorFilter(getAccentColor(), PorterDuff.Mode.SRC_ATOP);
        this.input.selectAll();
        getWindow().setSoftInputMode(5);
    }
}
