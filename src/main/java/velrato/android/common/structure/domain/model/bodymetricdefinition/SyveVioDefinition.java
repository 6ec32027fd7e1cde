package velrato.android.common.structure.domain.model.bodymetricdefinition;

import app.dialog.picker.Increment;

/**
 * The definition of one kind of body metric (weight, fat percentage, waist, ...): its type key,
 * display name, unit kind and units, sort order, largest value and input step.
 */
public class SyveVioDefinition {

    /** The kind of unit a metric's values are in; the server and the table store it as an int. */
    public enum UnitType {
        LENGTH(0),
        WEIGHT(1),
        PERCENTAGE(2),
        DURATION(3),
        NUMBER(4);

        public final int value;

        UnitType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /** The unit type stored as the given int; an unknown int throws UnsupportedUnitType. */
        public static UnitType getUnitTypeByInt(int value) throws UnsupportedUnitType {
            for (UnitType unitType : values()) {
                if (unitType.value == value) {
                    return unitType;
                }
            }
            throw new UnsupportedUnitType(value);
        }

        /** Thrown for a unit type int this app version doesn't know. */
        public static class UnsupportedUnitType extends Exception {
            public UnsupportedUnitType(int value) {
                super("Unsupported unit type: " + value);
            }
        }
    }

    /** The metric's type key, e.g. "weight"; it identifies the definition. */
    public final String type;
    /** The same key under the name the JSON uses. */
    public final String key;
    public final String name;
    /** The text shown as the metric's title. */
    public final String description;
    public final UnitType unitType;
    public final String metricUnit;
    public final String imperialUnit;
    public final int ord;
    public final float maxValue;
    public final Increment increment;
    public final boolean proOnly;
    public final boolean readOnly;
    /** Only metrics the user may edit can be deleted. */
    public final boolean deletable;
    /** Pro-only metrics are shown highlighted. */
    public final boolean highlighted;

    public SyveVioDefinition(String type, String name, UnitType unitType, String metricUnit, String imperialUnit,
                             int ord, int max, Increment increment, boolean proOnly, boolean readOnly) {
        this.type = type;
        this.key = type;
        this.name = name;
        this.description = name;
        this.unitType = unitType;
        this.metricUnit = metricUnit;
        this.imperialUnit = imperialUnit;
        this.ord = ord;
        this.maxValue = max;
        this.increment = increment;
        this.proOnly = proOnly;
        this.readOnly = readOnly;
        this.deletable = !readOnly;
        this.highlighted = proOnly;
    }
}
