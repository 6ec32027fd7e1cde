package app.activity.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction;

/**
 * An exercise or activity as the activity-definition table and the server describe it: its name,
 * type, muscle groups, media, equipment and the default sets, durations and rests that a new
 * activity of this definition starts with. It travels between screens as a Serializable extra.
 */
public class ActivityDefinition implements Serializable {

    /** The repetitions a new strength set starts with. */
    public static final int[] DEFAULT_REPETITIONS = {12, 12, 12};
    /** The weight a new strength set starts with when the definition uses weights. */
    public static final float DEFAULT_WEIGHT = 10.0F;
    /** The seconds of rest between sets when the definition names none. */
    public static final int DEFAULT_REST_PERIOD = 30;

    /** The definition's type, stored by its id. */
    public enum ActivityType {
        STRENGTH(1),
        CARDIO(2),
        SPECIAL(3);

        public final int id;

        ActivityType(int id) {
            this.id = id;
        }

        /** Unknown ids are treated as strength, the type of most exercises. */
        public static ActivityType fromId(int id) {
            for (ActivityType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return STRENGTH;
        }
    }

    public long id;
    public String urlId;
    public int order;
    public String title;
    public String nameSafe;
    public ActivityType type = ActivityType.STRENGTH;
    public double met;
    public int difficulty;
    public String searchField;
    /** The muscle groups as display text. */
    public String primaryMuscleGroups;
    public String secondaryMuscleGroups;
    /** The muscle groups as keys (used to highlight the muscles). */
    public List<String> primaryKeys = new ArrayList<>();
    public List<String> secondaryKeys = new ArrayList<>();
    public boolean usesWeight;
    public boolean usesGps;
    /** The default duration in seconds. */
    public int duration;
    public String video;
    public String videoFemale;
    public String still;
    public String stillFemale;
    public String thumbnail;
    public String thumbnailFemale;
    public boolean isProOnly;
    public boolean readOnly;
    public boolean hasDistance;
    public boolean has3dAnimation;
    public float avatarRotation;
    public float avatarScale;
    public boolean isYogaActivity;
    public boolean isStandingAnimation;
    public Long clubId;
    public boolean isClass;
    public long modified;
    public int restAfterExercise;
    public boolean addable;
    public String youtubeId;
    public String youtubeIdFemale;
    /** The equipment as text. */
    public String equipmentRef;
    /** The equipment as keys. */
    public List<String> equipment = new ArrayList<>();
    public int defaultSetType;
    public boolean timeBased;
    public List<Integer> defaultReps = new ArrayList<>();
    public List<Integer> secondsInSets = new ArrayList<>();
    public List<Integer> restsAfterSets = new ArrayList<>();
    /** The seconds of rest between sets; 0 when the definition names none. */
    public int defaultRestPeriod;
    /** Every activity takes the workout's note and the member's own (the activity keeps and sends both). */
    public boolean usesNote = true;
    public boolean usesPersonalNote = true;
    /** The instruction steps; loaded separately from the instructions table and set afterwards. */
    public List<ActivityInstruction> instructions = new ArrayList<>();

    /** True when the definition names its own rest between sets. */
    public final Lazy<Boolean> hasDefaultRestPeriod = LazyKt.lazy(() -> defaultRestPeriod > 0);

    /** True when an activity of this definition can still be added and saved. */
    public final Lazy<Boolean> active = LazyKt.lazy(() -> addable && !readOnly);

    public boolean isStrength() {
        return type == ActivityType.STRENGTH;
    }

    public boolean isCardio() {
        return type == ActivityType.CARDIO;
    }

    public boolean isSpecial() {
        return type == ActivityType.SPECIAL;
    }

    /** Cardio that is measured by distance. */
    public boolean isDistance() {
        return isCardio() && hasDistance;
    }

    /** Timed activities play as one duration rather than as sets. */
    public boolean isDurationBased() {
        return timeBased;
    }

    /** Activities with default repetitions play set by set. */
    public boolean getHasSets() {
        return defaultReps != null && !defaultReps.isEmpty();
    }

    /** Yoga exercises run without spoken counts. */
    public boolean isSilent() {
        return isYogaActivity;
    }

    /** A definition with a recorded video plays it. */
    public boolean hasRecording() {
        return video != null && !video.isEmpty();
    }

    /** The banner image is the definition's still image. */
    public String getBanner() {
        return still;
    }

    /** Details are shown when there are instruction steps. */
    public boolean getHasDetails() {
        return instructions != null && !instructions.isEmpty();
    }

    /** The analytics content type: the definition's type in lower case. */
    public String getContentType() {
        return type.name().toLowerCase(java.util.Locale.ROOT);
    }

    /** Repetitions can be counted along with the 3D animation of strength exercises with sets. */
    public boolean supportsRepCounting() {
        return isStrength() && getHasSets();
    }

    public boolean isRepCountingEnabled() {
        return has3dAnimation;
    }

    /** True when the definition names a duration for the set at this index. */
    public boolean hasDuration(Integer index) {
        return index != null && secondsInSets != null && index >= 0 && index < secondsInSets.size()
                && secondsInSets.get(index) != null;
    }

    /** The duration in seconds of the set at this index; call hasDuration first. */
    public int getDuration(Integer index) {
        return secondsInSets.get(index);
    }

    /** The default duration in seconds (the player's page starts from it). */
    public int getDefaultDuration() {
        return duration;
    }

    /** The seconds the definition's default takes: its duration, its timed sets and the rests after its sets. */
    public int getTotalDuration() {
        int total = duration;
        if (secondsInSets != null) {
            for (Integer seconds : secondsInSets) {
                total += seconds == null ? 0 : seconds;
            }
        }
        if (restsAfterSets != null) {
            for (Integer rest : restsAfterSets) {
                total += rest == null ? 0 : rest;
            }
        }
        return total;
    }
}
