/*
 * Operations a presenter calls on the workout filter screen: reading and setting the filter,
 * showing intensity, muscle group and equipment lists, and reading or setting the counters.
 */
package app.workout.filter.presentation;

import app.plan.equipment.data.EquipmentChoice;

import app.club.info.ClubInfo;
import k.a.d.d.b.l.goal.Goal;
import workout.filter.WorkoutFilter;

import java.util.List;

public interface WorkoutFilterView {

    WorkoutFilter getSelectedFilter();

    void setSelectedFilter(WorkoutFilter workoutFilter);

    void showIntensityItems(List<ClubInfo> intensityList);

    /** Selects the intensity at this 1-based position of the shown ones; 0 selects all. */
    void selectIntensityItem(int position);

    void showMuscleGroups(List<List<Goal>> muscles);

    /**
     * SelectAllListener passes the presenter's list here after checking every item.
     */
    void showEquipmentList(List<EquipmentChoice> equipment);

    void refreshItems();

    int getIntensityCount();

    void setTrainingTypeCount(int n);

    int getTrainingTypeCount();

    void setAllCount(int n);

    void setSelectedCount(int n);

    int getMuscleCount();

    void clearSelection();
}
