package app.workout.detail.adapter.header;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.training.detail.model.WorkoutDetailItem;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The details page of a workout's header pager: the workout's description and the equipment it
 * needs. [workout] is set by the header before the page is shown.
 */
public final class WorkoutDetailInfoFragment extends Fragment {
    public WorkoutDetailItem workout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workout_detail_header_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (workout == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.workout_info_description)).setText(workout.planDefinition.description);
        String equipment = workout.planDefinition.equipment;
        ((TextView) view.findViewById(R.id.workout_info_equipment)).setText(TextUtils.isEmpty(equipment)
                ? getString(R.string.workout_detail_no_equipment) : getString(R.string.workout_detail_equipment, equipment));
    }
}
