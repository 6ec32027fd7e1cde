package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter;

import android.content.Context;

import app.presenter.BasePresenter;

/**
 * The presenter of the body map that shows the muscle groups an activity uses: it holds the map's
 * context and the view that highlights a muscle group and clears the highlights.
 */
public final class MuscleGroupsUsedPresenter extends BasePresenter {

    public Context context;

    /** The body map; set once its images are known. */
    public MuscleGroupClickedListener view;

    /** The body map as its presenter drives it. */
    public interface MuscleGroupClickedListener {
        /** Tints the images of the muscle group with the given key at the given opacity. */
        void highlightMusclegroup(String muscleGroup, float alpha);

        /** Removes every highlight. */
        void clearHighlight();
    }
}
