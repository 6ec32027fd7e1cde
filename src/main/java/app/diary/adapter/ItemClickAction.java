package app.diary.adapter;

import android.view.View;

import app.diary.timeline.DiaryEventItem;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Click action for event rows: sends the bound DiaryEventItem to the adapter listener.
 */
public final class ItemClickAction extends j implements l<View, o> {
  public final DiaryEventDelegate.EventViewHolder holder;

  public ItemClickAction(DiaryEventDelegate.EventViewHolder eventViewHolder) {
    super(1);
    this.holder = eventViewHolder;
  }

  @Override public o invoke(View view) {
    i.f(view, "it");

    DiaryEventDelegate.EventViewHolder eventViewHolder = holder;
    DiaryAdapter.DiaryItemListener diaryItemListener = eventViewHolder.delegate.listener;
    DiaryEventItem diaryEventItem = eventViewHolder.item;
    if (diaryEventItem == null) {
      i.m("item");
      throw null;
    }
    diaryItemListener.onItemClick(diaryEventItem);
    return o.a;
  }
}
