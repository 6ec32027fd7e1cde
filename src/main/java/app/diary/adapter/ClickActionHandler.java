/*
 * Click callback for a single-activities row that passes the row's current item to the diary
 * listener held by the holder's delegate.
 */
package app.diary.adapter;

import android.view.View;

import app.diary.timeline.SingleActivityItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickActionHandler extends Lambda<Unit> implements Function1<View, Unit> {
  public final SingleActivitiesDelegate.SingleActivitiesViewHolder holder;

  public ClickActionHandler(
      SingleActivitiesDelegate.SingleActivitiesViewHolder singleActivityViewHolder) {
    super(1);
    this.holder = singleActivityViewHolder;
  }

  /**
   * Reads holder.item when the click happens, not when the handler is built, so a recycled holder
   * reports the item it was last bound to. If the holder was never bound, this throws
   * UninitializedPropertyAccessException instead of passing null on.
   */
  public Unit invoke(View view) {
    Intrinsics.checkParameterIsNotNull(view, "it");
    SingleActivitiesDelegate.SingleActivitiesViewHolder singleActivityViewHolder = this.holder;
    DiaryAdapter.DiaryItemListener diaryItemListener = singleActivityViewHolder.delegate.listener;
    SingleActivityItem singleActivityItem = singleActivityViewHolder.item;
    if (singleActivityItem != null) {
      diaryItemListener.onItemClick(singleActivityItem);
      return Unit.INSTANCE;
    }
    Intrinsics.throwUninitializedPropertyAccessException("item");
    throw null;
  }
}
