package app.activity.detail;

import java.io.Serializable;
import java.util.Objects;

import app.activity.mapping.Activity2;
import app.activity.mapping.ExternalOrigin;
import app.activity.set.SetType;
import app.activity.definition.ActivityDefinition;

public final class ActivityInfo implements Serializable {
    public final Activity2 activity;
    public final ActivityDefinition activityDefinition;
    public int defaultDuration;

    public ActivityInfo(Activity2 activity, ActivityDefinition activityDefinition) {
        this.activity = activity;
        this.activityDefinition = activityDefinition;
        // Fixed on every construction; it is not derived from the activity or definition.
        defaultDuration = 4000;
    }

    /**
     * Fails fast so callers never work on a null activity.
     */
    public final Activity2 getActivity() {
        if (activity == null) {
            throw new NullPointerException();
        }
        return activity;
    }

    /**
     * Helper method to return the duration of the Set at the provided index.
     */
    public final int getDuration(Integer index) {
        Activity2 currentActivity = getActivity();
        // Unboxes the index, so a null index throws here.
        int setIndex = index;
        if (setIndex >= 0 && setIndex < currentActivity.sets.size()) {
            // Get the duration based on the existing Set.
            return getActivity().sets.get(setIndex).duration;
        } else {
            // Otherwise use the activity definition's duration for this Set, if it has one.
            return activityDefinition.hasDuration(index) ? activityDefinition.getDuration(index) : 30;
        }
    }

    /**
     * Returns true if the activity comes from a Neo Health device and has heart rate data.
     */
    public final boolean usesHeartRateMonitor() {
        if (!getActivity().hasHeartRateData) {
            // No heart rate data to report;
            return false;
        }

        boolean isConnectedToPulse = ExternalOrigin.NEO_HEALTH_PULSE == getActivity().externalOrigin;
        boolean isConnectedToGo = ExternalOrigin.NEO_HEALTH_GO == getActivity().externalOrigin;
        boolean isFromHealth = isConnectedToPulse || isConnectedToGo;
        // Both an origin of one of the two devices and a "heart_rate" data type are required.
        boolean isHeartRateData = Objects.equals("heart_rate", getActivity().dataType);

        return isFromHealth && isHeartRateData;
    }

    /**
     * Returns whether the activity definition can count reps and the current activity is a rep based one.
     */
    public final boolean canCountReps() {
        // The null check comes before getActivity so this returns false instead of throwing.
        return activityDefinition.supportsRepCounting() && activity != null
                && getActivity().setType == SetType.REPS && activityDefinition.isRepCountingEnabled();
    }

    @Override
    public boolean equals(Object other) {
        try {
            ActivityInfo otherInfo = (ActivityInfo) other;
            // Equality is by activity local id only; a non-ActivityInfo or a null activity falls
            // into the catch and gives false.
            return otherInfo != null && Objects.equals(otherInfo.getActivity().getLocalId(), getActivity().getLocalId());
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the activity local id, matching what equals compares.
        return activity == null ? 0 : Objects.hashCode(activity.getLocalId());
    }
}
