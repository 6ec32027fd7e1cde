/*
 * Declares an empty final class with no fields or methods.
 */
package app.model.placeholder;

public final class Placeholder {
}
