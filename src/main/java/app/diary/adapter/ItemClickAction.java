/*
 * Click callback for a diary event row that passes the event item bound to the holder to the
 * listener of the holder's delegate.
 */
package app.diary.adapter;

import android.view.View;

import app.diary.timeline.DiaryEventItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda<Unit> implements Function1<View, Unit> {
  public final DiaryEventDelegate.EventViewHolder holder;

  public ItemClickAction(DiaryEventDelegate.EventViewHolder eventViewHolder) {
    super(1);
    this.holder = eventViewHolder;
  }

  /**
   * The item is read when the click happens, so recycling the holder changes what gets reported.
   * An unbound holder throws UninitializedPropertyAccessException instead of passing null.
   */
  @Override public Unit invoke(View view) {
    Intrinsics.checkParameterIsNotNull(view, "it");

    DiaryEventDelegate.EventViewHolder eventViewHolder = holder;
    DiaryAdapter.DiaryItemListener diaryItemListener = eventViewHolder.delegate.listener;
    DiaryEventItem diaryEventItem = eventViewHolder.item;
    if (diaryEventItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("item");
      throw null;
    }
    diaryItemListener.onItemClick(diaryEventItem);
    return Unit.INSTANCE;
  }
}
