/*
 * Names the keys under which AnalyticsTracker stores each string value in the event Bundle. Two
 * constants with one value would overwrite each other's entry.
 */
package app.analytics.events;

/**
 * Parameter name for event
 */
public enum ParameterName {
    SCREEN_NAME("screen_name"),

    CONTENT_TYPE("content_type"),
    CONTENT_NAME("content_name"),
    CONTENT_ID("content_id"),
    INSTRUCTOR_ID("instructor_id"),
    METHOD("method"),
    TARGET_LINK("target_link"),
    TARGET_SCREEN("target_screen"),
    SOURCE("source"),
    VIEW_MODE("view_mode"),
    DURATION("duration"),
    SEARCH_QUERY("search_query"),
    FILTER("filter");

    public final String parameterName;

    ParameterName(String value) {
        parameterName = value;
    }

    public final String getParameterName() {
        return parameterName;
    }
}
