/*
 * Click callback for a diary header row that passes the holder's current header item to the
 * listener stored on the holder itself.
 */
package app.diary.adapter;

import android.view.View;

import app.diary.timeline.DiaryHeaderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  public final DiaryHeaderDelegate.HeaderViewHolder holder;

  public ItemClickHandler(DiaryHeaderDelegate.HeaderViewHolder headerViewHolder) {
    super(1);
    this.holder = headerViewHolder;
  }

  /**
   * Throws UninitializedPropertyAccessException when the holder has no item yet, so the listener
   * never receives null.
   */
  public Unit invoke(View view) {
    Intrinsics.checkParameterIsNotNull(view, "it");
    DiaryAdapter.DiaryItemListener diaryItemListener = this.holder.listener;
    DiaryHeaderItem diaryHeaderItem = this.holder.item;
    if (diaryHeaderItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("item");
      throw null;
    }
    diaryItemListener.onItemClick(diaryHeaderItem);
    return Unit.INSTANCE;
  }
}
