// The base of the mappers that turn API models into the app's models.
package app.android.common.structure.model;

/** Marks a mapper from API models to domain models; each mapper names its own conversions. */
public abstract class Mapper {
}
