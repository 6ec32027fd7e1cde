package app.diary.adapter;

import android.view.View;

import app.diary.timeline.DiaryHeaderItem;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Click action for header rows: sends the bound DiaryHeaderItem to the adapter listener.
 */
public final class ItemClickHandler extends j implements l<View, o> {
  public final DiaryHeaderDelegate.HeaderViewHolder holder;

  public ItemClickHandler(DiaryHeaderDelegate.HeaderViewHolder headerViewHolder) {
    super(1);
    this.holder = headerViewHolder;
  }

  public o invoke(View view) {
    i.f(view, "it");
    DiaryAdapter.DiaryItemListener diaryItemListener = this.holder.listener;
    DiaryHeaderItem diaryHeaderItem = this.holder.item;
    if (diaryHeaderItem == null) {
      i.m("item");
      throw null;
    }
    diaryItemListener.onItemClick(diaryHeaderItem);
    return o.a;
  }
}
