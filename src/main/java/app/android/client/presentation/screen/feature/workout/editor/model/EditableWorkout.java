// The workout the editor changes: the plan definition it was loaded from, with the name, description, image and days of activities as the member edits them.
package app.android.client.presentation.screen.feature.workout.editor.model;

import java.util.ArrayList;
import java.util.List;

import app.activity.mapping.Activity2;
import app.plan.definition.PlanDefinition;

public final class EditableWorkout {
    public final PlanDefinition planDefinition;
    /** A new workout (the member's copy, not stored yet). */
    public final boolean isNew;
    public final String name;
    public final String description;
    public String thumbnail;
    public final List<List<Activity2>> days = new ArrayList<>();
    private final String loadedActivities;

    public EditableWorkout(PlanDefinition planDefinition, boolean isNew) {
        this.planDefinition = planDefinition;
        this.isNew = isNew;
        this.name = planDefinition.name;
        this.description = planDefinition.description;
        this.thumbnail = planDefinition.thumbnail;
        if (planDefinition.daysWithActivities != null) {
            for (List<Activity2> day : planDefinition.daysWithActivities) {
                days.add(new ArrayList<>(day));
            }
        }
        this.loadedActivities = describeActivities();
    }

    /** Whether the entered name or description, the image or the activities differ from the loaded ones. */
    public boolean hasChanges(String enteredName, String enteredDescription) {
        return !same(name, enteredName) || !same(description, enteredDescription) || !same(thumbnail, planDefinition.thumbnail)
                || !loadedActivities.equals(describeActivities());
    }

    /** The plan definition as edited: changed now, and marked for the next sync. */
    public PlanDefinition toPlanDefinition(String enteredName, String enteredDescription, app.units.Timestamp modified) {
        PlanDefinition plan = planDefinition;
        plan.name = enteredName;
        plan.description = enteredDescription;
        plan.thumbnail = thumbnail;
        plan.modified = modified;
        plan.dirty = true;
        plan.daysWithActivities = new ArrayList<>(days);
        return plan;
    }

    // each activity by identity and link, day by day
    private String describeActivities() {
        StringBuilder description = new StringBuilder();
        for (List<Activity2> day : days) {
            for (Activity2 activity : day) {
                description.append(System.identityHashCode(activity)).append(activity.linkedToNextInOrder ? '+' : ',');
            }
            description.append('|');
        }
        return description.toString();
    }

    private static boolean same(String a, String b) {
        String left = a == null ? "" : a;
        String right = b == null ? "" : b;
        return left.equals(right);
    }
}
