package app.activity.set;

/**
 * How the sets of an activity are counted: in repetitions or in seconds. The id is what the actinst
 * table's set_type column stores (the API's time_based flag maps true to SECONDS); the index is the
 * position in the editor's set-type picker.
 */
public enum SetType {
    REPS(0),
    SECONDS(1);

    public static final ActivityTypeCompanion Companion = new ActivityTypeCompanion();

    private final int id;

    SetType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /** The unit a set's value is shown with: "x" for repetitions, "s" for seconds. */
    public final String getUnit() {
        return this == SECONDS ? "s" : "x";
    }

    public static final class ActivityTypeCompanion {
        /** The type stored under this id; an unknown id reads as REPS. */
        public SetType fromId(int id) {
            for (SetType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return REPS;
        }

        /** The type at this position of the set-type picker (0 reps, 1 seconds). */
        public SetType fromIndex(int index) {
            return values()[index];
        }
    }
}
