/*
 * Moves input on once a set value is done. When the row tracks weight, it posts FocusWeightInput
 * to the weight input so focus moves there on a later message-queue pass; otherwise it asks the
 * listener onSetRequested for the row's index.
 */
package app.activity.strength.editor;

import app.ui.ids.ViewIds;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SetValueRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActivityEditorStrengthSetView owner;

    public SetValueRefreshAction(ActivityEditorStrengthSetView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        if (this.owner.weightEnabled) {
            owner.findCachedView(ViewIds.weight_input).post(new FocusWeightInput(this.owner));
        } else {
            ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
            if (setListener != null) {
                setListener.onSetRequested(this.owner.setIndex);
            }
        }
        return Unit.INSTANCE;
    }
}
