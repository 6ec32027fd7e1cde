// One activity of the workout being edited: the plan's activity with its definition's name; linked when it runs straight into the next one (a superset).
package app.android.client.presentation.screen.feature.workout.editor.model;

import app.activity.mapping.Activity2;
import app.diary.dortenor.LinkedItem;

public final class LinkedActivity implements LinkedItem {
    public final Activity2 activity;
    public final String name;
    public boolean checked;

    public LinkedActivity(Activity2 activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public long getItemId() {
        return System.identityHashCode(activity);
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public long getDuration() {
        return activity.duration != null ? activity.duration.getSeconds() : 0L;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isLinked() {
        return activity.linkedToNextInOrder;
    }

    @Override
    public void setChecked(boolean selected) {
        this.checked = selected;
    }

    @Override
    public String toString() {
        return name;
    }
}
