/*
 * Keeps the strength editor screen in step with the edited activity held in session. Text watchers
 * and click listeners call onRepsChanged, onWeightChanged and selectPosition; each change
 * validates the input, rebuilds the activity's set list through replaceSet or appends to it, then
 * pushes the list and the selected set's details back to the view. refreshView redraws everything
 * and adds a set when the selection lies past the end. The view and session fields must be set
 * before use.
 */
package app.ui.editor.presenter;

import java.util.ArrayList;
import java.util.List;

import app.activity.detail.ActivityCalorieCalculator;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.activity.definition.ActivityDefinition;
import app.presenter.BasePresenter;
import app.ui.editor.listener.StrengthSetEditorView;
import app.units.Weight;
import app.units.WeightUnit;

import kotlin.jvm.internal.Intrinsics;

public class StrengthEditorPresenter extends BasePresenter {
    public StrengthSetEditorView view;
    public ActivityInfo session;
    /**
     * Unit for the weight of a default set, made when there is no existing set to take one from.
     */
    public WeightUnit defaultUnit;
    public ActivityCalorieCalculator exerciseType;

    public final boolean isWeightInputEnabled() {
        return this.view.isWeightVisible() && this.session.activityDefinition.usesWeight;
    }

    public final void replaceSet(int setPosition, ExerciseSet set) {
        Activity2 activity = this.session.getActivity();
        ArrayList<ExerciseSet> sets = new ArrayList<>();
        // Placeholder until the selected index is reached; comparisons use only the numeric value,
        // so units are ignored.
        Weight previousSameWeight = new Weight(0.0F, WeightUnit.KG);

        for (int i = 0; i < activity.sets.size(); ++i) {
            ExerciseSet setToReplace = activity.sets.get(i);
            boolean isSelected = i == setPosition;
            // following sets that had the replaced set's old weight take over the new weight
            boolean nextSameWeight = i > setPosition && setToReplace.weight.getValue() == previousSameWeight.getValue();

            if (isSelected) {
                previousSameWeight = setToReplace.weight;
                sets.add(set);
            } else if (nextSameWeight) {
                sets.add(new ExerciseSet(setToReplace.value, set.weight, setToReplace.type, setToReplace.duration));
            } else {
                sets.add(setToReplace);
            }
        }

        activity.setSets(sets);
        this.view.showSets(activity.sets, activity.setType);
    }

    public final ExerciseSet getSelectedSet() {
        int index = this.view.getSelectedPosition();
        List<ExerciseSet> sets = this.session.getActivity().sets;
        if (index < sets.size()) {
            return sets.get(index);
        }

        // Fallback for an index past the end: a value of 0 and a weight of 0 in defaultUnit, with
        // the activity's set type and the duration the session gives for that index.
        return new ExerciseSet(0, new Weight(0.0F, this.defaultUnit), this.session.getActivity().setType, this.session.getDuration(index));
    }

    public void onRepsChanged(int reps) {
        SetType type = this.session.getActivity().setType;
        // Limits are REPS 1 to 225 and SECONDS 1 to 900, so 600 is accepted as seconds but
        // rejected as reps; any other set type skips both checks.
        boolean tooHigh = (type == SetType.REPS && reps > 225) || (type == SetType.SECONDS && reps > 900);
        boolean tooLow = (type == SetType.REPS && reps < 1) || (type == SetType.SECONDS && reps < 1);

        if (tooHigh) {
            this.view.showMaxRepsError();
        } else if (tooLow) {
            this.view.showMinRepsError();
        } else {
            int currentSet = this.view.getSelectedPosition();
            ExerciseSet setObj = this.getSelectedSet();
            this.replaceSet(currentSet, new ExerciseSet(reps, setObj.weight, setObj.type, setObj.duration));
        }
    }

    public void onWeightChanged(float weightInput) {
        // Accepts 0 to 999.9 inclusive; the new weight keeps the selected set's unit.
        if (weightInput > 999.9F) {
            this.view.showMaxWeightError();
        } else if (weightInput < 0.0F) {
            this.view.showMinWeightError();
        } else {
            int currentSet = this.view.getSelectedPosition();
            ExerciseSet setObj = this.getSelectedSet();
            Weight weight = new Weight(weightInput, setObj.weight.getUnit());
            this.replaceSet(currentSet, new ExerciseSet(setObj.value, weight, setObj.type, setObj.duration));
        }
    }

    public final void selectPosition(int position) {
        if (position >= this.session.getActivity().sets.size()) {
            // selecting past the end adds a set: a copy of the last one, or a default set
            ExerciseSet newSet;
            ExerciseSet lastSet = null;
            Activity2 activity = this.session.getActivity();
            List<ExerciseSet> sets = activity.sets;
            if (!sets.isEmpty()) {
                lastSet = sets.get(sets.size() - 1);
            }

            if (lastSet != null) {
                // The same object as the last set is appended, not a new instance.
                newSet = lastSet;
            } else {
                // Used only when no set exists: the first default repetition count, plus the
                // default weight only if the activity uses weight.
                newSet = new ExerciseSet(ActivityDefinition.DEFAULT_REPETITIONS[0], new Weight(this.session.activityDefinition.usesWeight ? ActivityDefinition.DEFAULT_WEIGHT : 0.0F, this.defaultUnit), activity.setType, this.session.getDuration(0));
            }

            Intrinsics.checkParameterIsNotNull(newSet, "set");
            activity.sets.add(newSet);
            activity.onSetsChanged();
            Activity2 updatedActivity = this.session.getActivity();
            this.view.showSets(updatedActivity.sets, updatedActivity.setType);
            int setCount = updatedActivity.sets.size();
            int lastPosition = Math.max(0, setCount - 1);
            // The selection goes to the new last set whatever position was asked for: with 3 sets,
            // position 7 appends one set and selects 3.
            this.view.setSelectedPosition(lastPosition);
            this.updateDeleteButton(setCount);
        } else {
            this.view.setSelectedPosition(position);
            this.view.clearSelection();
        }

        this.updateSetDetails();
    }

    public final void updateDeleteButton(int setCount) {
        // Hidden for 0 or 1 sets, so the last remaining set cannot be deleted.
        if (setCount <= 1) {
            this.view.hideDeleteButton();
        } else {
            this.view.showDeleteButton();
        }
    }

    public final void updateSetDetails() {
        ExerciseSet set = this.getSelectedSet();
        SetType type = set.type;
        // Other set types leave the label as it was.
        if (type == SetType.REPS) {
            this.view.showRepsLabel();
        } else if (type == SetType.SECONDS) {
            this.view.showSecondsLabel();
        }

        this.view.showReps(set.value);
        this.view.showValue(set.weight);
        if (this.isWeightInputEnabled()) {
            this.view.showWeightFields();
            this.view.showWeightLabel();
        } else {
            this.view.hideWeightFields();
            this.view.hideWeightLabel();
        }
    }

    public final void refreshView() {
        this.view.setTitle(this.session.activityDefinition.title);
        Activity2 activity = this.session.getActivity();
        this.view.showSets(activity.sets, activity.setType);
        if (this.isWeightInputEnabled()) {
            this.view.showWeightUnit();
        } else {
            this.view.hideWeightUnit();
        }

        // Runs after showSets; when the selected position is at or past the end, such as 0 on an
        // empty list, this appends a set before the details are drawn.
        this.selectPosition(this.view.getSelectedPosition());
        SetType setType = this.session.getActivity().setType;
        if (setType == SetType.REPS) {
            this.view.setTypeIndex(0);
        } else if (setType == SetType.SECONDS) {
            this.view.setTypeIndex(1);
        }

        this.updateSetDetails();
        // Reads the size again because selectPosition may have appended a set.
        this.updateDeleteButton(this.session.getActivity().sets.size());
    }
}
