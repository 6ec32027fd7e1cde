/*
 * Diary list adapter that maps each view type to the delegate that creates and binds its rows.
 * Each delegate that takes a listener gets the same one passed to the constructor.
 */
package app.diary.adapter;

import android.util.SparseArray;

import app.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegates;
import app.adapter.AdapterItem;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryAdapter extends AdapterDelegates {

  public final SparseArray<AdapterDelegate> delegates;
  public final DiaryItemListener listener;

  public interface DiaryItemListener {
    void onItemClick(AdapterItem item);
  }

  public DiaryAdapter(DiaryItemListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");

    this.listener = listener;
    this.delegates = new SparseArray<>();

    setHasStableIds(false);

    // The keys are the view types that items report. DiaryItemClickListener relies on 3 being
    // headers and 4 being empty days, so changing a key here means changing those checks too.
    this.delegates.put(3, new DiaryHeaderDelegate(this.listener));
    this.delegates.put(4, new EmptyDayDelegate(this.listener));
    this.delegates.put(5, new DiaryEventDelegate(this.listener));
    this.delegates.put(6, new ActivityDelegate(this.listener));
    this.delegates.put(7, new SingleActivitiesDelegate(this.listener));
    this.delegates.put(8, new StepsDelegate(this.listener));
    this.delegates.put(2, new SpacerDelegate());
    this.delegates.put(10, new CalendarEndDelegate());
  }

  public final AdapterItem getItem(int i) {
    return items.get(i);
  }

  @Override public SparseArray<AdapterDelegate> getDelegates() {
    return this.delegates;
  }
}
