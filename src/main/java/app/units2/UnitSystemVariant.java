/*
 * Holds the same two values and predicates as UnitSystem, as a separate enum type.
 */
package app.units2;

public enum UnitSystemVariant {
    METRIC,
    IMPERIAL;

    public final boolean isImperial() {
        return this == IMPERIAL;
    }

    public final boolean isMetric() {
        return this == METRIC;
    }
}
