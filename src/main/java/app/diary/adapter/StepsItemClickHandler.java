/*
 * Click callback for a steps card. It reports the holder's currently bound external-activity item
 * to the listener of the delegate that created the holder.
 */
package app.diary.adapter;

import android.view.View;

import app.diary.timeline.ExternalActivityItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StepsItemClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  public final StepsDelegate.StepsViewHolder holder;

  public StepsItemClickHandler(StepsDelegate.StepsViewHolder stepsViewHolder) {
    super(1);
    this.holder = stepsViewHolder;
  }

  /**
   * The item is read at click time, not when the handler was built. An unbound holder throws
   * UninitializedPropertyAccessException, so the listener never sees null.
   */
  public Unit invoke(View view) {
    Intrinsics.checkParameterIsNotNull(view, "it");
    StepsDelegate.StepsViewHolder stepsViewHolder = this.holder;
    DiaryAdapter.DiaryItemListener diaryItemListener = stepsViewHolder.delegate.listener;
    ExternalActivityItem externalActivityItem = stepsViewHolder.item;
    if (externalActivityItem != null) {
      diaryItemListener.onItemClick(externalActivityItem);
      return Unit.INSTANCE;
    }
    Intrinsics.throwUninitializedPropertyAccessException("item");
    throw null;
  }
}
