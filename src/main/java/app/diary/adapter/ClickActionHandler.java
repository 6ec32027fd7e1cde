package app.diary.adapter;

import android.view.View;

import app.diary.timeline.SingleActivityItem;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Click action for single-activity rows: sends the bound item to the delegate's listener.
 */
public final class ClickActionHandler extends j implements l<View, o> {
  public final SingleActivityDelegate.SingleActivityViewHolder holder;

  public ClickActionHandler(
      SingleActivityDelegate.SingleActivityViewHolder singleActivityViewHolder) {
    super(1);
    this.holder = singleActivityViewHolder;
  }

  public o invoke(View view) {
    i.f(view, "it");
    SingleActivityDelegate.SingleActivityViewHolder singleActivityViewHolder = this.holder;
    DiaryAdapter.DiaryItemListener diaryItemListener = singleActivityViewHolder.delegate.listener;
    SingleActivityItem singleActivityItem = singleActivityViewHolder.item;
    if (singleActivityItem != null) {
      diaryItemListener.onItemClick(singleActivityItem);
      return o.a;
    }
    i.m("item");
    throw null;
  }
}
