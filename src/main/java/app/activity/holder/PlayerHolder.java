/*
 * Holds one public, mutable ActivityDurationCalculator reference named bus.
 */
package app.activity.holder;

import app.activity.mapping.ActivityDurationCalculator;

public final class PlayerHolder {
    public ActivityDurationCalculator bus;

}
