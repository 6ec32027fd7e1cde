/*
 * A zero-argument function that hides the confirmation view it wraps; the touch listener schedules
 * it so that a confirmation released above its resting spot hides after a delay.
 */
package app.confirmation.view;

import velrato.android.virtuagym.structure.presentation.widget.confirmation.view.ConfirmationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmationHider extends Lambda<Unit> implements Function0<Unit> {
  public final ConfirmationView $confirmation;

  public ConfirmationHider(ConfirmationView confirmationView) {
    // The 0 passed to the Lambda base is the function's arity.
    super(0);
    this.$confirmation = confirmationView;
  }

  @Override // kotlin.jvm.functions.Function0
  public Unit invoke() {
    ConfirmationView.hide(this.$confirmation);
    return Unit.INSTANCE;
  }
}
