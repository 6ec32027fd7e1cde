/*
 * Shows the muscle figure page of the workout header and highlights the groups in
 * muscleGroupWeights once the view exists. The list must be assigned before the view is created;
 * if it is null, the figure stays unhighlighted. A map from view ID to view caches the figure
 * lookup and is cleared when the view is destroyed, so a recreated view is looked up afresh.
 */
package app.workout.detail.adapter.header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.HashMap;
import java.util.List;

import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class MuscleGroupsFragment extends Fragment {
    /**
     * Created on first lookup. An entry can hold null if the layout has no view with that ID.
     */
    public HashMap _$_findViewCache;
    public List<MuscleGroupsView.MuscleGroupItem> muscleGroupWeights;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_workout_detail_header_muscle, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops views from the destroyed hierarchy, so the next onViewCreated
        // does not reuse them.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        List<MuscleGroupsView.MuscleGroupItem> list = this.muscleGroupWeights;
        if (list != null) {
            int muscleAvatarId = ViewIds.muscle_avatar;
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            // A cache miss falls back to getView().findViewById and stores the result under the
            // same ID.
            View view2 = (View) this._$_findViewCache.get(Integer.valueOf(muscleAvatarId));
            if (view2 == null) {
                View view3 = getView();
                if (view3 == null) {
                    view2 = null;
                } else {
                    view2 = view3.findViewById(muscleAvatarId);
                    this._$_findViewCache.put(Integer.valueOf(muscleAvatarId), view2);
                }
            }
            ((MuscleGroupsView) view2).highlightMuscleGroups(list);
        }
    }
}
