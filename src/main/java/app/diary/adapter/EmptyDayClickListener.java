/*
 * Click listener for an empty-day row. When clicked, it passes the holder's bound day item to the
 * holder's diary listener, and throws UninitializedPropertyAccessException if the holder was never
 * bound.
 */
package app.diary.adapter;

import android.view.View;

import app.diary.timeline.DayHeaderItem;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyDayClickListener implements View.OnClickListener {
  public final EmptyDayDelegate.EmptyDayViewHolder holder;

  public EmptyDayClickListener(EmptyDayDelegate.EmptyDayViewHolder emptyDayViewHolder) {
    this.holder = emptyDayViewHolder;
  }

  public final void onClick(View view) {
    DayHeaderItem item = this.holder.item;
    if (item == null) {
      Intrinsics.throwUninitializedPropertyAccessException("item");
      throw null;
    }
    this.holder.listener.onItemClick(item);
  }
}
