package app.activity.training;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.search.model.SearchFilterParams;

/**
 * The editable data of one activity on the detail and editor screens: the stored activity, its
 * definition, the sets and notes being edited, and how the screen was opened. Edits stay here until
 * {@link #applyTo(Activity2)} writes them to the activity that is saved.
 */
public final class TrainingActivity implements Serializable {

    /** How the screen shows the activity. */
    public enum Mode {
        /** Read-only look at a definition that has no stored activity yet. */
        PREVIEW,
        /** A stored activity whose sets and notes can be changed. */
        EDIT;

        public boolean isPreview() {
            return this == PREVIEW;
        }
    }

    /**
     * What a definition offers to a new activity, and the clients a coach assigns it to.
     */
    public static final class Editable implements Serializable {
        public final ActivityDefinition definition;
        /** Repetitions per set for rep based activities. */
        public final List<Integer> defaultReps;
        /** Seconds per set for time based activities. */
        public final List<Integer> secondsInSets;
        public final int restPeriod;
        /** Client ids the activity is assigned to by a coach; empty for the user's own activity. */
        public final List<Integer> assignees = new ArrayList<>();

        public Editable(ActivityDefinition definition) {
            this.definition = definition;
            this.defaultReps = new ArrayList<>(definition.defaultReps);
            this.secondsInSets = new ArrayList<>(definition.secondsInSets);
            this.restPeriod = definition.defaultRestPeriod > 0
                    ? definition.defaultRestPeriod : ActivityDefinition.DEFAULT_REST_PERIOD;
        }

        public static Editable create(ActivityDefinition definition) {
            return new Editable(definition);
        }
    }

    public final Activity2 activity;
    public final ActivityDefinition definition;
    public final SearchFilterParams settings;
    public final Editable editable;
    public Mode mode;
    /** The definition's name. */
    public String name;
    /** The sets being edited; copies, so an abandoned edit leaves the activity as it was. */
    public List<ExerciseSet> sets;
    /** The user's own note. */
    public String personalNote;
    /** The coach's note. */
    public String note;

    public TrainingActivity(SearchFilterParams settings, Activity2 activity, Editable editable, Mode mode) {
        this.settings = settings;
        this.activity = activity;
        this.editable = editable;
        this.definition = editable.definition;
        this.mode = mode;
        this.name = definition.title;
        this.sets = new ArrayList<>();
        if (activity.sets != null) {
            for (ExerciseSet set : activity.sets) {
                this.sets.add(set.copy());
            }
        }
        this.personalNote = activity.personalNote;
        this.note = activity.coachNote;
    }

    /**
     * The editable data of an activity: a stored activity opens for editing, one not stored yet
     * as a preview.
     */
    public static TrainingActivity create(SearchFilterParams settings, Activity2 activity, Editable editable) {
        Mode mode = activity.id == null ? Mode.PREVIEW : Mode.EDIT;
        return new TrainingActivity(settings, activity, editable, mode);
    }

    /** The note shown first on a row: the coach's. */
    public String getPrimaryNote() {
        return note;
    }

    /** The note shown under it: the user's own. */
    public String getSecondaryNote() {
        return personalNote;
    }

    /** Writes the edited sets and notes to the activity and flags it for storing and upload. */
    public void applyTo(Activity2 target) {
        target.sets = new ArrayList<>(sets);
        // the sets are counted alike: the activity keeps their type
        if (!sets.isEmpty()) {
            target.setType = sets.get(0).type;
        }
        target.personalNote = personalNote;
        target.coachNote = note;
        target.onSetsChanged();
    }

    /** Whether the sets show their weights: the definition uses weights. */
    public boolean getShowWeights() {
        return definition.usesWeight;
    }

    /** The settings the activity is edited under (read only or not). */
    public SearchFilterParams getSearchFilterParams() {
        return settings;
    }

    /** The activity with its definition. */
    public app.activity.detail.ActivityInfo getActivityInfo() {
        return new app.activity.detail.ActivityInfo(activity, definition);
    }

    /** The activity's stored details (its day, sets and notes as last saved). */
    public Activity2 getDetails() {
        return activity;
    }

    /** Whether the activity is done. */
    public boolean isFinished() {
        return activity.done;
    }
}
