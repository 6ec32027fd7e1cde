/*
 * Turns a click on the coach's activate-client card into an event on one of two shared buses,
 * chosen by the kind passed to the constructor. Kind 0 emits a null item on the refresh bus, and
 * kind 1 emits a null item on the dismiss bus. Both paths first require the card presenter's
 * activateClientBus to be set. The emission itself goes through each bus's static events stream,
 * not through that field.
 */
package unnamed;

import android.view.View;

import app.shared.fit.structure.presentation.widget.card.coach.activateclient.bus.ActivateClientDismissBus;
import app.shared.fit.structure.presentation.widget.card.coach.activateclient.bus.ActivateClientRefreshBus;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateElriTecCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivateClientClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Selects the branch in invoke. Any value other than 0 or 1 makes invoke throw a
     * NullPointerException.
     */
    public final int kind;
    public final Object target;

    public ActivateClientClickLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Intrinsics.checkParameterIsNotNull(view, "it");
                // If the presenter's bus was never injected, this throws
                // UninitializedPropertyAccessException before anything is emitted, so no dismiss
                // event goes out.
                if (((ActivateElriTecCard) this.target).getPresenter().activateClientBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activateClientBus");
                    throw null;
                }
                ActivateClientDismissBus.events.onNext(null);
                return Unit.INSTANCE;
            }
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(view, "it");
        if (((ActivateElriTecCard) this.target).getPresenter().activateClientBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activateClientBus");
            throw null;
        }
        // The null item carries no data; subscribers react only to the emission itself.
        ActivateClientRefreshBus.events.onNext(null);
        return Unit.INSTANCE;
    }
}
