/*
 * Relays a muscle group choice from the selector to the filter screen by reaching the activity's
 * presenter, then that presenter's view, and passing both strings straight through.
 */
package app.browser.filter.muscle.view;

import activity.common.musclegroup.MuscleGroupSelector;
import app.browser.filter.muscle.presenter.MuscleGroupFilterPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMuscleGroupListener implements MuscleGroupSelector.Listener {
    public final FilterMuscleGroupActivity activity;

    public FilterMuscleGroupListener(FilterMuscleGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMuscleGroupSelected(String group, String possibleOptional) {
        // Both the presenter and its view must be assigned before a selection arrives; if either
        // is null, the call throws UninitializedPropertyAccessException.
        MuscleGroupFilterPresenter presenter = this.activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        MuscleGroupFilterPresenter.FilterView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The second argument fills the groupName parameter of onGroupSelected.
        view.onGroupSelected(group, possibleOptional);
    }
}
