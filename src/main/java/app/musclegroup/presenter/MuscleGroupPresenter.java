/*
 * Presenter holding an optional listener that is told when a muscle group is clicked, with its
 * title and intensity, or cleared.
 */
package app.musclegroup.presenter;

import app.presenter.BasePresenter;

public final class MuscleGroupPresenter extends BasePresenter {
    public MuscleGroupClickedListener clickListener;

    public interface MuscleGroupClickedListener {
        void onMuscleGroupClicked(String title, float intensity);
        void onMuscleGroupCleared();
    }
}
