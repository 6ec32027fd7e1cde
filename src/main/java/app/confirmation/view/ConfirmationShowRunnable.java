/*
 * Plays the confirmation's entrance. It makes the text clickable, places it fully transparent at
 * the hidden position, then animates it to full opacity and the shown position over 200 ms.
 */
package app.confirmation.view;

import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import velrato.android.virtuagym.structure.presentation.widget.confirmation.view.ConfirmationView;

import app.res.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationShowRunnable implements Runnable {
  public final ConfirmationView $confirmation;

  @Override // java.lang.Runnable
  public final void run() {
    TextView textView = (TextView) this.$confirmation.findCachedView(ViewIds.confirmation);
    Intrinsics.checkExpressionValueIsNotNull(textView, "confirmation");
    textView.setClickable(true);
    TextView textView2 = (TextView) this.$confirmation.findCachedView(ViewIds.confirmation);
    Intrinsics.checkExpressionValueIsNotNull(textView2, "confirmation");
    // Alpha and Y are set before animate() so that every run starts from the hidden state, even if
    // an earlier run or a drag left the view somewhere else.
    textView2.setAlpha(0.0f);
    TextView textView3 = (TextView) this.$confirmation.findCachedView(ViewIds.confirmation);
    Intrinsics.checkExpressionValueIsNotNull(textView3, "confirmation");
    textView3.setY(ConfirmationView.getHiddenY(this.$confirmation));
    ViewPropertyAnimator animate = ((TextView) this.$confirmation.findCachedView(ViewIds.confirmation)).animate().alpha(1.0f).y(ConfirmationView.getShownY(this.$confirmation));
    Intrinsics.checkExpressionValueIsNotNull(animate, "confirmation.animate()\n \u2026tConfirmationPositionY())");
    // The duration is set after the targets are queued; ViewPropertyAnimator starts on the next
    // frame, so the duration still takes effect.
    animate.setDuration(200L);
  }

  public ConfirmationShowRunnable(ConfirmationView confirmationView) {
    this.$confirmation = confirmationView;
  }
}
