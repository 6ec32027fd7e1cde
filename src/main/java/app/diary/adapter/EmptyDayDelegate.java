/*
 * Creates and binds rows for days with no entries. Each holder keeps the shared diary listener
 * from the moment it is created, and each bind stores the day item on the holder and installs a
 * click listener that reports that item.
 */
package app.diary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.timeline.DayHeaderItem;

import app.ui.extensions.ViewUtils;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;

import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyDayDelegate implements AdapterDelegate {

  public final DiaryAdapter.DiaryItemListener listener;

  public EmptyDayDelegate(DiaryAdapter.DiaryItemListener diaryItemListener) {
    Intrinsics.checkParameterIsNotNull(diaryItemListener, "listener");

    listener = diaryItemListener;
  }

  @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
    Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
    View inflate =
        ViewUtils.inflate(viewGroup, R.layout.view_holder_diary_empty_day, false, 2);
    return new EmptyDayViewHolder(inflate, listener);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
    Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
    Intrinsics.checkParameterIsNotNull(adapterItem, "item");
    // Both casts assume the adapter routed a DayHeaderItem here under view type 4. Any other
    // holder or item type throws ClassCastException.
    EmptyDayViewHolder emptyDayViewHolder = (EmptyDayViewHolder) viewHolder;
    DayHeaderItem dayHeaderItem = (DayHeaderItem) adapterItem;
    Intrinsics.checkParameterIsNotNull(dayHeaderItem, "item");
    emptyDayViewHolder.item = dayHeaderItem;
    // Every bind replaces the previous listener with a new one. Because it reads holder.item at
    // click time, it reports the most recently bound day.
    emptyDayViewHolder.itemView.setOnClickListener(new EmptyDayClickListener(emptyDayViewHolder));
  }

  public static final class EmptyDayViewHolder extends RecyclerView.ViewHolder {

    public final DiaryAdapter.DiaryItemListener listener;
    /**
     * Null until the first bind, so a click before then throws from EmptyDayClickListener.
     */
    public DayHeaderItem item;

    public EmptyDayViewHolder(View view, DiaryAdapter.DiaryItemListener listener) {
      super(view);

      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(listener, "listener");

      this.listener = listener;
    }
  }
}
