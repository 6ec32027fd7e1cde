/*
 * Lets the user drag the confirmation vertically. A press records where the finger grabbed the
 * view, moves follow the finger, and release or cancel either hides the view at once or schedules
 * a delayed hide. Every event is consumed, because each branch returns true.
 */
package app.confirmation.view;

import android.view.MotionEvent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.confirmation.view.ConfirmationView;

import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationTouchListener implements View.OnTouchListener {
  public final ConfirmationView $confirmation;

  @Override // android.view.View.OnTouchListener
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    Intrinsics.checkExpressionValueIsNotNull(motionEvent, "event");
    // Masking with 0xff gives the action code: 0 is down, 1 up, 2 move and 3 cancel.
    int action = motionEvent.getAction() & 0xff;
    if (action != 0) {
      if (action == 2) {
        // Follow the finger; dragging above the shown position is damped
        float rawY = motionEvent.getRawY();
        float newY;
        if (rawY + this.$confirmation.touchOffset > ConfirmationView.getShownY(this.$confirmation)) {
          newY = motionEvent.getRawY() + this.$confirmation.touchOffset;
        } else {
          // Past that point the view moves a quarter as far as the finger; with touchStartY 500,
          // touchOffset -20 and rawY 400, dampedY = 0.75*100+400 = 475 and newY = 455, which is 25
          // px above the starting 480 for a 100 px drag.
          float dampedY = (this.$confirmation.touchStartY - motionEvent.getRawY()) * 0.75f + motionEvent.getRawY();
          newY = this.$confirmation.touchOffset + dampedY;
        }
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        view.setY(newY);
        return true;
      }
      if (!(action == 1 || action == 3)) {
        return true;
      }
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      // When released above the shown position, any pending hide is cancelled and a new one is
      // queued 2000 ms later; at or below that position the view hides immediately.
      if (view.getY() < ConfirmationView.getShownY(this.$confirmation)) {
        ConfirmationView.cancelHide(this.$confirmation);
        this.$confirmation.subscriptions.add(ViewUtils.scheduleDelayed(new ConfirmationHider(this.$confirmation), 2000L));
        return true;
      }
      ConfirmationView.hide(this.$confirmation);
      return true;
    }
    // A press stops any running animation and clears the subscriptions that hold scheduled hides
    // before the drag begins.
    view.clearAnimation();
    this.$confirmation.subscriptions.clear();
    ConfirmationView confirmationView = this.$confirmation;
    Intrinsics.checkExpressionValueIsNotNull(view, "view");
    // The offset keeps the grab point fixed under the finger during later moves.
    confirmationView.touchOffset = view.getY() - motionEvent.getRawY();
    this.$confirmation.touchStartY = motionEvent.getRawY();
    return true;
  }

  public ConfirmationTouchListener(ConfirmationView confirmationView) {
    this.$confirmation = confirmationView;
  }
}
