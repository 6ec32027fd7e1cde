package app.habit.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import app.units.Timestamp;

/**
 * One row of the habit table: a user's daily goal for one habit type, the weekdays it is planned
 * for, and when its day and week goals were last reported as reached. A changed goal is saved as
 * a new row with a new creation time, so earlier weeks keep the goal they had.
 */
public final class Habit implements Serializable {
    /** Local row id; null until the habit is stored. */
    public Long id;
    /** The API's id for the habit; null until it was synced. */
    public String remoteId;
    public long userId;
    /** The type's technical value, as stored. */
    public String typeValue;
    /** Whether the user keeps this habit. */
    public boolean enabled;
    public float dailyGoal;
    public Set<HabitDay> preferredDays;
    public Timestamp lastDayCompleted;
    public Timestamp lastWeekCompleted;
    public Timestamp created;
    public Timestamp modified;
    /** Changed locally since the last sync. */
    public boolean dirty;

    public Habit(Long id, String remoteId, long userId, String typeValue, boolean enabled, float dailyGoal,
            Set<HabitDay> preferredDays, Timestamp lastDayCompleted, Timestamp lastWeekCompleted,
            Timestamp created, Timestamp modified, boolean dirty) {
        this.id = id;
        this.remoteId = remoteId;
        this.userId = userId;
        this.typeValue = typeValue;
        this.enabled = enabled;
        this.dailyGoal = dailyGoal;
        this.preferredDays = preferredDays;
        this.lastDayCompleted = lastDayCompleted;
        this.lastWeekCompleted = lastWeekCompleted;
        this.created = created;
        this.modified = modified;
        this.dirty = dirty;
    }

    public HabitType getType() {
        return HabitType.Companion.fromTechnicalValue(typeValue);
    }

    public HabitType type() {
        return getType();
    }

    public HabitType getHabitType() {
        return getType();
    }

    public float getGoal() {
        return dailyGoal;
    }

    /**
     * What the goal counts, from the habit's type.
     */
    public String getUnit() {
        return getType().getUnit();
    }

    public Set<HabitDay> getDays() {
        return preferredDays;
    }

    public Set<HabitDay> getSelectedDays() {
        return preferredDays;
    }

    /**
     * The preferred days as stored: their values joined by commas, in weekday order.
     */
    public String getPreferredDays() {
        StringBuilder builder = new StringBuilder();
        for (HabitDay day : HabitDay.values()) {
            if (preferredDays.contains(day)) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(day.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * A weekday a habit can be planned for: its stored value and its Calendar.DAY_OF_WEEK index.
     */
    public enum HabitDay {
        MONDAY("monday", Calendar.MONDAY),
        TUESDAY("tuesday", Calendar.TUESDAY),
        WEDNESDAY("wednesday", Calendar.WEDNESDAY),
        THURSDAY("thursday", Calendar.THURSDAY),
        FRIDAY("friday", Calendar.FRIDAY),
        SATURDAY("saturday", Calendar.SATURDAY),
        SUNDAY("sunday", Calendar.SUNDAY);

        /** Every day of the week. */
        public static final Set<HabitDay> ALL = Collections.unmodifiableSet(EnumSet.allOf(HabitDay.class));

        private final String value;
        private final int dayIndex;

        HabitDay(String value, int dayIndex) {
            this.value = value;
            this.dayIndex = dayIndex;
        }

        public String getValue() {
            return value;
        }

        public int getDayIndex() {
            return dayIndex;
        }
    }
}
