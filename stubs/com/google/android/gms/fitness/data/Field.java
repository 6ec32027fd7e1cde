// Stand-in for the Google Fit library (not served here): a field of a fitness data type.
package com.google.android.gms.fitness.data;

/** The fields the app reads: the weight in kilograms and the height in metres. */
public final class Field {
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_HEIGHT = new Field("height");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
