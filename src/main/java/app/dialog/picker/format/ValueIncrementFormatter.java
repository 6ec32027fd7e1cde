package app.dialog.picker.format;

import app.dialog.picker.Increment;

/**
 * Writes a value with the precision of its increment followed by its unit, for example "72.5 kg".
 */
public class ValueIncrementFormatter extends IncrementFormatter {
    public final String unit;

    public ValueIncrementFormatter(String unit, Increment increment) {
        super(increment);
        this.unit = unit;
    }

    @Override
    public String format(float value) {
        String number = super.format(value);
        return unit == null || unit.isEmpty() ? number : number + " " + unit;
    }
}
