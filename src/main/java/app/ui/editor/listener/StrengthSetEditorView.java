/*
 * Operations the strength editor presenter calls to read and drive the screen: the set list and
 * its selection, the value and weight fields with their labels, range errors, the delete button
 * and the title.
 */
package app.ui.editor.listener;

import java.util.List;

import app.activity.detail.ActivityInfo;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.units.Weight;

public interface StrengthSetEditorView {
    void showValue(Weight weight);

    void showRepsLabel();

    void showMinRepsError();

    void hideWeightLabel();

    boolean isWeightVisible();

    void showMinWeightError();

    void showSecondsLabel();

    void hideWeightFields();

    void showWeightLabel();

    void hideDeleteButton();

    void showWeightUnit();

    void showWeightFields();

    void setSelectedPosition(int position);

    void clearSelection();

    void hideWeightUnit();

    void showMaxRepsError();

    void setStrengthType(ActivityInfo info);

    void showReps(int reps);

    void showMaxWeightError();

    ActivityInfo getStrengthSets();

    void showSets(List<ExerciseSet> sets, SetType setType);

    /**
     * May point at or past the end of the set list; the presenter then shows a default set or
     * appends one.
     */
    int getSelectedPosition();

    void showDeleteButton();

    /**
     * The presenter passes 0 for REPS and 1 for SECONDS.
     */
    void setTypeIndex(int index);

    void setTitle(String title);
}
