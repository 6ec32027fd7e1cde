package app.activity.mapping;

import java.io.Serializable;
import java.util.List;

import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.format.Duration;
import app.units.Distance;
import app.units.Speed;
import app.units.Timestamp;

/**
 * One training activity the user did or plans to do: a row of the actinst table (see ActivityMapper
 * for how each field maps to a column and to the API's json model). The local id is null until the
 * row is stored; remoteId is the server's id, null until the activity has been posted.
 */
public final class Activity2 implements Serializable {
    public Long id;
    public Long remoteId;
    public long actDefId;
    public Integer userId;
    public Integer restAfterExercise;
    public Integer steps;
    public Duration duration;
    public boolean done;
    /** The energy the activity burned, in kcal (the kcal column; null when unknown). */
    public Integer calories;
    public Speed speed;
    public Distance distance;
    public Long planInstLocalId;
    public Long planInstId;
    public Long planDefinitionLocalId;
    public Long planId;
    public Integer dayId;
    public int order;
    public Timestamp timestamp;
    /** When the activity was last changed (timestamp_edit on the server, the modified column here). */
    public Timestamp updatedAt;
    public List<ExerciseSet> sets;
    public SetType setType;
    public String coachNote;
    public String personalNote;
    public String externalActivityId;
    public ExternalOrigin externalOrigin;
    public boolean linkedToNextInOrder;
    public String clientId;
    public String eventId;
    public boolean dirty;
    public boolean deleted;
    /**
     * True when the local row holds the activity as the server has it: posted (it has a remote id)
     * and not changed since. An activity read from the server is not synced until it is stored here.
     */
    public boolean synced;
    /**
     * The local row id of the activity's definition (its row in the definitions table, found by
     * actDefId when the activity is read from the database); 0 while that definition is not stored.
     */
    public long definitionLocalId;

    /** Whether heart-rate samples were recorded with this activity; not stored in the actinst row. */
    public boolean hasHeartRateData;
    /** The kind of data an external device delivered for it ("heart_rate"); not stored in the row. */
    public String dataType;
    /** Whether an outside source (a band, Google Fit) recorded it; such activities play as one group. */
    public boolean isExternal;

    public Activity2(Long id, Long actInstId, long actDefId, Integer userId, Integer restAfterExercise,
                     Integer steps, Duration duration, boolean done, int kcal, Speed speed, Distance distance,
                     Long planInstLocalId, Long planInstId, Long planDefinitionLocalId, Long planId, Integer dayId,
                     int order, Timestamp timestamp, Timestamp modified, List<ExerciseSet> sets, SetType setType,
                     String coachNote, String personalNote, String externalActivityId, ExternalOrigin externalOrigin,
                     boolean linkedToNextInOrder, String clientId, String eventId, boolean dirty, boolean deleted) {
        this.id = id;
        this.remoteId = actInstId;
        this.actDefId = actDefId;
        this.userId = userId;
        this.restAfterExercise = restAfterExercise;
        this.steps = steps;
        this.duration = duration;
        this.done = done;
        this.calories = kcal;
        this.speed = speed;
        this.distance = distance;
        this.planInstLocalId = planInstLocalId;
        this.planInstId = planInstId;
        this.planDefinitionLocalId = planDefinitionLocalId;
        this.planId = planId;
        this.dayId = dayId;
        this.order = order;
        this.timestamp = timestamp;
        this.updatedAt = modified;
        this.sets = sets;
        this.setType = setType;
        this.coachNote = coachNote;
        this.personalNote = personalNote;
        this.externalActivityId = externalActivityId;
        this.externalOrigin = externalOrigin;
        this.isExternal = externalOrigin != null;
        this.linkedToNextInOrder = linkedToNextInOrder;
        this.clientId = clientId;
        this.eventId = eventId;
        this.dirty = dirty;
        this.deleted = deleted;
        this.synced = id != null && actInstId != null && !dirty;
    }

    /** The local (actinst row) id; Kotlin callers read it as localId. */
    public final Long getLocalId() {
        return id;
    }

    /** The server's id of this activity; Kotlin callers read it as remoteId. */
    public final Long getRemoteId() {
        return remoteId;
    }

    /** See {@link #synced}. */
    public final boolean isSynced() {
        return synced;
    }

    /** Whether the coach or the user wrote a note for this activity. */
    public final boolean getHasNotes() {
        return (coachNote != null && !coachNote.isEmpty()) || (personalNote != null && !personalNote.isEmpty());
    }

    /** Whether the activity has its own rest after the exercise. */
    public final boolean hasRestPeriod() {
        return restAfterExercise != null && restAfterExercise > 0;
    }

    public final boolean isTimeBased() {
        return setType == SetType.SECONDS;
    }

    /** The day the activity is planned for (its timestamp); Kotlin callers read it as plannedFor. */
    public final Timestamp getPlannedFor() {
        return timestamp;
    }

    /** Whether it is linked to the next activity in order (a superset); Kotlin callers read it as inSuperSet. */
    public final boolean getInSuperSet() {
        return linkedToNextInOrder;
    }

    /** The set at the index, or null when it has no such set. */
    public final ExerciseSet findSet(int index) {
        return sets != null && index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    /** Marks it not done again, to be stored and uploaded. */
    public final void resetDone() {
        done = false;
        updateDerived();
    }

    public final ExerciseSet getSet(int index) {
        return sets.get(index);
    }

    /** Stamps the activity as changed now. */
    public final void markModified() {
        updatedAt = Timestamp.now();
    }

    /** Flags the activity for the next upload. */
    public final void markDirty() {
        dirty = true;
    }

    /** After an edit of stored values: stamps it as changed and flags it for upload. */
    public final void updateDerived() {
        markModified();
        markDirty();
    }

    /** After sets were added, removed or replaced. */
    public final void onSetsChanged() {
        updateDerived();
    }

    public final void setSets(List<ExerciseSet> sets) {
        this.sets = sets;
        onSetsChanged();
    }

    /** Changes how the sets are counted; each set converts its value (see ExerciseSet.setType). */
    public final void setSetType(SetType setType) {
        for (ExerciseSet set : sets) {
            set.setType(setType);
        }
        this.setType = setType;
        updateDerived();
    }

    public final void setDuration(Duration duration) {
        this.duration = duration;
    }

    public final void setSteps(Integer steps) {
        this.steps = steps;
    }

    public final void setDistance(Distance distance) {
        this.distance = distance;
    }

    public final void setSpeed(Speed speed) {
        this.speed = speed;
    }

    /** After its values were worked out anew (the strength set editor's name for refresh). */
    public final void recalculate() {
        updateDerived();
    }

    /** After its values were worked out anew (calories, duration): stamps it as changed and flags it for upload. */
    public final void refresh() {
        updateDerived();
    }
}
