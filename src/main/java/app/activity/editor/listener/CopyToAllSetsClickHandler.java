/*
 * Click handler that copies one set's values onto every set of the editable activity and then
 * redraws the editor. The presenter's copyToAllSetsState chooses the source set by index and says
 * whether only weight is copied. With no state the click does nothing. After copying, the view is
 * handed the editable data so it shows the changed sets.
 */
package app.activity.editor.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;

import java.util.List;

import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.CopyToAllSetsState;
import app.activity.training.TrainingActivity;
import app.activity.set.ExerciseSet;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Built on Kotlin's Lambda with arity 1, so it serves as a one-argument function from View to
 * Unit.
 */
public final class CopyToAllSetsClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final ActivityEditorActivity activity;

    public CopyToAllSetsClickHandler(ActivityEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        ActivityEditorPresenter presenter = activity.getPresenter();

        CopyToAllSetsState state = presenter.copyToAllSetsState;
        if (state != null) {
            TrainingActivity activityData = presenter.activityEditableData;
            if (activityData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                throw null;
            }

            List<ExerciseSet> sets = activityData.sets;
            boolean isWeightOnly = state.copyWeightOnly;
            // getOrNull returns null for an out-of-range index, for example index 3 in a list of 3
            // sets. In that case nothing is copied, but the view is still refreshed below.
            ExerciseSet set = CollectionsKt.getOrNull(sets, state.setIndex);

            if (set != null) {
                // The source set is also in the list, so it is assigned its own values.
                for (ExerciseSet exerciseSet : sets) {
                    if (isWeightOnly) {
                        exerciseSet.weight.setValue(set.weight.getValue());
                    } else {
                        // When not in weight-only mode, only value is copied and each set's weight
                        // is left unchanged.
                        exerciseSet.value = set.value;
                    }
                }
            }

            ActivityEditorPresenter.ActivityEditorView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            TrainingActivity traData = presenter.activityEditableData;
            if (traData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                throw null;
            }
            view.showEditableData(traData);
        }
        return Unit.INSTANCE;
    }
}
