/*
 * Click function for the strength editor's add action that forwards each click to the view's
 * listener as onAddClicked.
 */
package app.activity.editor.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.StrengthEditorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StrengthAddClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final StrengthEditorView view;

    public StrengthAddClickHandler(StrengthEditorView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(View it) {
        // A null view argument throws before the listener is reached.
        Intrinsics.checkParameterIsNotNull(it, "it");
        StrengthEditorView.getListener(view).onAddClicked();
        return Unit.INSTANCE;
    }
}
