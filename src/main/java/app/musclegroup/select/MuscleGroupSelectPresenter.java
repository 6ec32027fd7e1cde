// The presenter of the body map on which a muscle group is picked: which side is shown, which group is chosen, and how a touched colour maps to a group.
package app.musclegroup.select;

import java.util.LinkedHashMap;
import java.util.Map;

import app.presenter.BasePresenter;

public final class MuscleGroupSelectPresenter extends BasePresenter {

    /** The body map it drives. */
    public View view;

    /** True while the back of the body is shown. */
    public boolean toggled;

    /** The chosen muscle group's key, or null. */
    public String selectedMuscleGroup;

    /** The front's region colours (ARGB in lowercase hex) to muscle group keys. */
    public final Map<String, String> colorMap = new LinkedHashMap<>();

    /** The back's region colours to muscle group keys. */
    public final Map<String, String> toggledColorMap = new LinkedHashMap<>();

    /** The muscle group keys to the names shown for them. */
    public final Map<String, String> labelMap = new LinkedHashMap<>();

    /** Chooses a muscle group (null: none); the map shows it. */
    public void selectMuscleGroup(String muscleGroup) {
        selectedMuscleGroup = muscleGroup;
        if (view != null) {
            view.showSelected(muscleGroup);
        }
    }

    public interface View {
        void showToggledSide();

        void showDefaultSide();

        void showSelected(String muscleGroup);

        MuscleGroupClickedListener getMuscleGroupClickedListener();
    }

    /** Told the key and the name of the muscle group touched (both null when the choice was cleared). */
    public interface MuscleGroupClickedListener {
        void onMuscleGroupClicked(String muscleGroup, String label);
    }
}
