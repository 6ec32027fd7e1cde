/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.component;

public interface AppComponentMarker {
}
