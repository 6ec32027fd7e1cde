/*
 * Fades the header row's day-of-week label up to full opacity. When the fade ends, it clears the
 * selected-day flag on the header item the holder holds at that moment.
 */
package app.diary.adapter;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import app.diary.timeline.DiaryHeaderItem;

import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class DayOfWeekFadeInRunnable implements Runnable {
  public final DiaryHeaderDelegate.HeaderViewHolder holder;

  public DayOfWeekFadeInRunnable(DiaryHeaderDelegate.HeaderViewHolder headerViewHolder) {
    this.holder = headerViewHolder;
  }

  public final void run() {
    View view = this.holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    // The end action reads holder.item when the animation finishes. If the holder is rebound
    // during the 500 ms fade, the flag is cleared on the newly bound item.
    ViewPropertyAnimator duration =
        ((TextView) view.findViewById(ViewIds.day_of_week)).animate().alpha(1.0f).withEndAction(
            new Runnable() {
              public void run() {
                DiaryHeaderItem diaryHeaderItem = DayOfWeekFadeInRunnable.this.holder.item;
                if (diaryHeaderItem != null) {
                  diaryHeaderItem.isSelectedDay = false;
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("item");
                  throw null;
                }
              }
            });
    Intrinsics.checkExpressionValueIsNotNull(duration, "itemView.day_of_week.ani\u2026m.isSelectedDay = false }");
    // The duration is set after the chain is built and still takes effect, because
    // ViewPropertyAnimator starts on the next frame.
    duration.setDuration(500);
  }
}
