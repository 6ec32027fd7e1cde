/*
 * Declares an empty final class that has no fields or methods.
 */
package app.achievements.cleanup;

public final class AchievementCleanup {
}
