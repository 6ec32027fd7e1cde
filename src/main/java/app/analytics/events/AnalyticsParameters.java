package app.analytics.events;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The parameters of one analytics event: a value per parameter name, handed to the tracker as a
 * map. Adding a name again replaces its value.
 */
public final class AnalyticsParameters implements Serializable {

    /** The parameters added so far. */
    public final HashMap<ParameterName, String> values;
    /** The same map as {@link #values}, under the names some callers read it by. */
    public final HashMap<ParameterName, String> map;
    public final HashMap<ParameterName, String> parameterMap;
    public final HashMap<ParameterName, String> parameters;
    public final HashMap<ParameterName, String> data;

    public AnalyticsParameters(Map<ParameterName, String> values) {
        this.values = new HashMap<>(values);
        this.map = this.values;
        this.parameterMap = this.values;
        this.parameters = this.values;
        this.data = this.values;
    }

    public AnalyticsParameters() {
        this(new HashMap<ParameterName, String>());
    }

    /**
     * The constructor Kotlin callers compiled against when leaving the map out: bit 1 of the mask
     * means "no map given", so the parameters start empty.
     */
    public AnalyticsParameters(Map<ParameterName, String> values, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 || values == null ? new HashMap<ParameterName, String>() : values);
    }

    public HashMap<ParameterName, String> getValues() {
        return values;
    }

    public AnalyticsParameters add(ParameterName name, String value) {
        values.put(name, value);
        return this;
    }

    public AnalyticsParameters put(ParameterName name, String value) {
        return add(name, value);
    }

    public AnalyticsParameters set(ParameterName name, String value) {
        return add(name, value);
    }

    public AnalyticsParameters setParameter(ParameterName name, String value) {
        return add(name, value);
    }

    public AnalyticsParameters addParameter(ParameterName name, String value) {
        return add(name, value);
    }
}
