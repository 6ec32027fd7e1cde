package app.activity.log;

/**
 * Marks a class whose messages are logged under its own simple class name
 * (see ComponentFactories.logMessage).
 */
public interface Loggable {
}
