/*
 * Forwards a tap on a strength set row's rest control to the row's listener as onRestClicked with
 * that row's set index, and does nothing when no listener is attached.
 */
package app.activity.strength.editor;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class RestClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final ActivityEditorStrengthSetView owner;

    public RestClickAction(ActivityEditorStrengthSetView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view) {
        // A null view throws here, before the listener is read.
        Intrinsics.checkParameterIsNotNull(view, "it");
        ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
        if (setListener != null) {
            setListener.onRestClicked(this.owner.setIndex);
        }
        return Unit.INSTANCE;
    }
}
