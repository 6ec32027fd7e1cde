/*
 * Describes one collection of workouts, with content-based equals, hashCode and toString over all
 * six fields, so two separate instances with equal content compare equal. title and workoutItems
 * must be non-null, while goals may be null, as the created-by-me collection passes it.
 * viewPosition is the only field that can change after construction.
 */
package workout.collection;

import java.util.List;

import k.a.d.d.b.l.goal.Goal;
import app.adapter.AdapterItem;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutCollectionViewModel {
    /**
     * viewPosition takes part in equals and hashCode, so reassigning it changes the model's hash.
     */
    public int viewPosition;
    public final String title;
    public final List<AdapterItem> workoutItems;
    public final boolean isCreatedByMe;
    public final List<Goal> goals;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WorkoutCollectionViewModel(title=");
        builder.append(this.title).append(", workoutItems=");
        builder.append(this.workoutItems).append(", isCreatedByMe=");
        builder.append(this.isCreatedByMe).append(", goals=");
        builder.append(this.goals).append(", viewPosition=");
        builder.append(this.viewPosition).append(", showShowAllButton=");
        return builder.append(this.showShowAllButton).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31: null workoutItems or goals contribute
        // 0, booleans contribute 1 or 0, and viewPosition is added unchanged before the next
        // multiply.
        int result = (this.title != null ? this.title.hashCode() : 0) * 31;
        result = (result + (this.workoutItems != null ? this.workoutItems.hashCode() : 0)) * 31;
        result = (result + (this.isCreatedByMe ? 1 : 0)) * 31;
        result = ((result + (this.goals != null ? this.goals.hashCode() : 0)) * 31 + this.viewPosition) * 31;
        return result + (this.showShowAllButton ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once; otherwise every field must match, with
        // Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof WorkoutCollectionViewModel) {
                WorkoutCollectionViewModel model = (WorkoutCollectionViewModel) other;
                if (Intrinsics.areEqual(this.title, model.title) && Intrinsics.areEqual(this.workoutItems, model.workoutItems)
                        && this.isCreatedByMe == model.isCreatedByMe && Intrinsics.areEqual(this.goals, model.goals)
                        && this.viewPosition == model.viewPosition && this.showShowAllButton == model.showShowAllButton) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public WorkoutCollectionViewModel(String title, List<AdapterItem> workoutItems, boolean isCreatedByMe, List<Goal> goals, int viewPosition, boolean showShowAllButton) {
        // A null title or workoutItems fails here before any field is set; goals may be null.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(workoutItems, "workoutItems");
        this.title = title;
        this.workoutItems = workoutItems;
        this.isCreatedByMe = isCreatedByMe;
        this.goals = goals;
        this.viewPosition = viewPosition;
        this.showShowAllButton = showShowAllButton;
    }

    public final boolean showShowAllButton;
}
