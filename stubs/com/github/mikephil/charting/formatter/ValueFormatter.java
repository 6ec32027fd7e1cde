// Stand-in for the MPAndroidChart library (not served here): the base of a chart's value formatters.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** The label a chart draws for a value; subclasses give their own. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
