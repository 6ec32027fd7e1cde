/*
 * Drops trailing set rows so the editor holds no more children than its data has sets.
 */
package app.activity.strength.editor;

import app.activity.training.TrainingActivity;

import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView;

import kotlin.jvm.internal.Intrinsics;

public final class SetViewTrimmer implements Runnable {
    public final ActivityEditorStrengthView strengthView;

    public SetViewTrimmer(ActivityEditorStrengthView strengthView) {
        this.strengthView = strengthView;
    }

    @Override
    public final void run() {
        int childCount = strengthView.getChildCount();
        TrainingActivity data = strengthView.data;
        // Unset data throws here.
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }

        // Example: 5 children and 3 sets remove indexes 4 then 3, the current last child each
        // time; with fewer children than sets, the loop never runs.
        int childDifference = childCount - data.sets.size();
        for (int i = 0; i < childDifference; i++) {
            strengthView.removeViewAt(childCount - 1 - i);
        }
    }
}
