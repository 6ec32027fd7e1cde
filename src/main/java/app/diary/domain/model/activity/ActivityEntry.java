// One logged activity of a diary day with what its definition says about it.
package app.diary.domain.model.activity;

import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;

/**
 * A logged activity as the habit week counts it: the activity, the local day it was logged on
 * ("yyyy-MM-dd"), its definition's type and intensity (MET).
 */
public final class ActivityEntry {

    public final Activity2 activity;
    public final String date;
    public final ActivityDefinition.ActivityType type;
    public final double intensity;

    public ActivityEntry(Activity2 activity, String date, ActivityDefinition.ActivityType type, double intensity) {
        this.activity = activity;
        this.date = date;
        this.type = type;
        this.intensity = intensity;
    }
}
