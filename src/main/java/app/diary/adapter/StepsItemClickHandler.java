package app.diary.adapter;

import android.view.View;

import app.diary.timeline.ExternalActivityItem;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Click action for steps rows: sends the bound ExternalActivityItem to the delegate's listener.
 */
public final class StepsItemClickHandler extends j implements l<View, o> {
  public final StepsDelegate.StepsViewHolder holder;

  public StepsItemClickHandler(StepsDelegate.StepsViewHolder stepsViewHolder) {
    super(1);
    this.holder = stepsViewHolder;
  }

  public o invoke(View view) {
    i.f(view, "it");
    StepsDelegate.StepsViewHolder stepsViewHolder = this.holder;
    DiaryAdapter.DiaryItemListener diaryItemListener = stepsViewHolder.delegate.listener;
    ExternalActivityItem externalActivityItem = stepsViewHolder.item;
    if (externalActivityItem != null) {
      diaryItemListener.onItemClick(externalActivityItem);
      return o.a;
    }
    i.m("item");
    throw null;
  }
}
