package app.activity.set;

import java.io.Serializable;

import app.units.Weight;

public final class ExerciseSet implements Serializable {
    public int value;
    public Weight weight;
    public int duration;
    public SetType type;

    public ExerciseSet(int value, Weight weight, SetType type, int duration) {
        this.value = value;
        this.weight = weight;
        this.duration = duration;
        this.type = type;
    }

    /** The set's amount: its reps, or its seconds for a timed set ({@link #value}); Kotlin callers read it as amount. */
    public final int getAmount() {
        return value;
    }

    public final ExerciseSet copy() {
        return new ExerciseSet(value, weight, type, duration);
    }

    /**
     * Changes the type of the set. The value is divided by 4 (at most 225) when switching to the first
     * set type and multiplied by 4 (at most 900) when switching to the second one.
     */
    public final void setType(SetType value) {
        // Re-setting the current type leaves the value untouched, so calling this twice with the
        // same type never scales twice.
        if (type != value) {
            switch (value.ordinal()) {
                case 0:
                    // Rounds up, so 10 becomes 3 rather than 2; the float cast is applied before
                    // the int truncation.
                    this.value = (int) (float) Math.ceil(this.value / 4.0F);

                    if (this.value > 225) {
                        this.value = 225;
                    }
                    break;
                case 1:
                    // 30 becomes 120; a stored value above 225 lands on the 900 cap.
                    this.value = (int) (float) Math.ceil(this.value * 4.0F);

                    if (this.value > 900) {
                        this.value = 900;
                    }
                    break;
                default:
                    break;
            }
        }

        // Any type past the first two is stored without changing the value.
        this.type = value;
    }

    /** The rest after the set, in seconds (the set collection's rest row shows it). */
    public final int getRepetitions() {
        return duration;
    }
}
