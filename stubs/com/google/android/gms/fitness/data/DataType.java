// Stand-in for the Google Fit library (not served here): the kinds of fitness data the app reads.
package com.google.android.gms.fitness.data;

/** A weight (kilograms) or a height (metres) measured by the user or a device. */
public final class DataType {
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", Field.FIELD_WEIGHT);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", Field.FIELD_HEIGHT);

    private final String name;
    private final Field field;

    private DataType(String name, Field field) {
        this.name = name;
        this.field = field;
    }

    public String getName() {
        return name;
    }

    /** The field this type's points carry. */
    public Field getField() {
        return field;
    }
}
