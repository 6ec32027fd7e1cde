package app.training.detail.model;

import java.util.List;

import app.adapter.AdapterItem;
import app.club.info.ClubInfo;
import app.plan.definition.PlanDefinition;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;

/**
 * The header row of a workout's detail: its level, length (seconds) and calories, and the muscle
 * groups its activities train, each weighted by the activity's length.
 */
public final class WorkoutDetailItem implements AdapterItem {

    public static final int VIEW_TYPE = 3;

    public final PlanDefinition planDefinition;
    public final ClubInfo clubInfo;
    public final long duration;
    public final int calories;
    public final List<MuscleGroupsView.MuscleGroupItem> muscleGroupWeights;

    public WorkoutDetailItem(PlanDefinition planDefinition, long duration, int calories,
                             List<MuscleGroupsView.MuscleGroupItem> muscleGroupWeights) {
        this.planDefinition = planDefinition;
        this.clubInfo = planDefinition.difficulty;
        this.duration = duration;
        this.calories = calories;
        this.muscleGroupWeights = muscleGroupWeights;
    }

    @Override
    public long getItemId() {
        return planDefinition.localId != null ? planDefinition.localId : 0L;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /** The same workout with the same figures: the header keeps its pages. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WorkoutDetailItem)) {
            return false;
        }
        WorkoutDetailItem item = (WorkoutDetailItem) other;
        return planDefinition.equals(item.planDefinition) && duration == item.duration && calories == item.calories;
    }

    @Override
    public int hashCode() {
        return planDefinition.hashCode() * 31 + (int) duration;
    }
}
