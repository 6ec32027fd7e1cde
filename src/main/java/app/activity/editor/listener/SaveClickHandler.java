/*
 * One-argument click function that passes the editor activity to the static saveActivity helper
 * and does nothing else.
 */
package app.activity.editor.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final ActivityEditorActivity activity;

    public SaveClickHandler(ActivityEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View it) {
        // A null view argument throws before the save starts.
        Intrinsics.checkParameterIsNotNull(it, "it");
        ActivityEditorActivity.saveActivity(activity);
        return Unit.INSTANCE;
    }
}
