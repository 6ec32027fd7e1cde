/*
 * Declares an empty class with no fields, constructors beyond the default, or methods.
 */
package app.format;

public class DurationMarker{
}
