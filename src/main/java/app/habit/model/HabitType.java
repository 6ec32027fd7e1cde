package app.habit.model;

import velrato.android.features.habits.R;

/**
 * The kinds of habit a user can keep. The order matters: habits are listed in it, and the week
 * mapper picks each type's daily total by ordinal (steps, cardio, strength).
 */
public enum HabitType {
    STEPS("steps", "steps", R.string.habit_steps, R.drawable.ic_habit_steps, R.color.habit_steps),
    CARDIO("cardio", "minutes", R.string.habit_cardio, R.drawable.ic_habit_cardio, R.color.habit_cardio),
    STRENGTH("strength", "sets", R.string.habit_strength, R.drawable.ic_habit_strength, R.color.habit_strength);

    public static final Companion Companion = new Companion();

    private final String technicalValue;
    private final String unit;
    private final int nameResId;
    private final int iconResId;
    private final int colorResId;

    HabitType(String technicalValue, String unit, int nameResId, int iconResId, int colorResId) {
        this.technicalValue = technicalValue;
        this.unit = unit;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    /**
     * The value stored in the habit table's type column and sent to the API.
     */
    public String getTechnicalValue() {
        return technicalValue;
    }

    /**
     * What the daily goal counts: steps, minutes of cardio or strength sets.
     */
    public String getUnit() {
        return unit;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The type whose technical value equals the given one, or null when none does.
         */
        public HabitType fromTechnicalValue(String technicalValue) {
            for (HabitType type : values()) {
                if (type.technicalValue.equals(technicalValue)) {
                    return type;
                }
            }
            return null;
        }
    }
}
