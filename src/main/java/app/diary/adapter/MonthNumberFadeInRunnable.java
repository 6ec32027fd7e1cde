/*
 * Fades the header row's month-number label up to full opacity over 500 ms, starting from whatever
 * alpha the label has when the runnable runs.
 */
package app.diary.adapter;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class MonthNumberFadeInRunnable implements Runnable {
  public final DiaryHeaderDelegate.HeaderViewHolder holder;

  public MonthNumberFadeInRunnable(DiaryHeaderDelegate.HeaderViewHolder headerViewHolder) {
    this.holder = headerViewHolder;
  }

  public final void run() {
    View view = this.holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    ViewPropertyAnimator duration =
        ((TextView) view.findViewById(ViewIds.number_of_month)).animate().alpha(1.0f);
    Intrinsics.checkExpressionValueIsNotNull(duration, "itemView.number_of_month\u2026               .alpha(1F)");
    // ViewPropertyAnimator starts on the next frame, so this duration applies even though it is
    // set after the alpha was requested.
    duration.setDuration(500);
  }
}
