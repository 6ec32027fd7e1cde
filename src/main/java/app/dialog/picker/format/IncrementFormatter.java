package app.dialog.picker.format;

import java.util.Locale;

import app.dialog.picker.Increment;

/**
 * Writes a value with the precision of its increment, for example 72.5 with one decimal.
 */
public class IncrementFormatter {
    public final Increment increment;

    public IncrementFormatter(Increment increment) {
        this.increment = increment;
    }

    public String format(float value) {
        return String.format(Locale.getDefault(), increment.format, value);
    }
}
