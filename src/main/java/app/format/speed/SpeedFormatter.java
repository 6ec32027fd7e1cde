package app.format.speed;

/**
 * Formats speeds for the cardio data widget's presenter, which holds one and asks nothing of it
 * (it shows the speed's value and labels the unit itself), so it has no members.
 */
public final class SpeedFormatter {
}
