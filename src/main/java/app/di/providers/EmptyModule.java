/*
 * Declares no members, so an instance carries no state or dependencies.
 */
package app.di.providers;

public class EmptyModule {}
