/*
 * Zero-argument callback that asks the owning set row's listener to handle onSetRequested for the
 * row's index; it returns Unit and does nothing while the listener is null.
 */
package app.activity.strength.editor;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SetRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActivityEditorStrengthSetView owner;

    public SetRefreshAction(ActivityEditorStrengthSetView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
        if (setListener != null) {
            setListener.onSetRequested(this.owner.setIndex);
        }
        return Unit.INSTANCE;
    }
}
