/*
 * Supplies the row that marks the end of the diary calendar list. createViewHolder inflates a
 * fixed layout into a plain holder, and bindViewHolder binds no data, so every such row looks the
 * same.
 */
package app.diary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.ViewUtils;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;

import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarEndDelegate implements AdapterDelegate {

  public final class CalendarEndViewHolder extends RecyclerView.ViewHolder {
    public CalendarEndViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
    }
  }

  @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
    Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
    View inflate =
        ViewUtils.inflate(viewGroup, R.layout.view_holder_calendar_end, false, 2);

    return new CalendarEndDelegate.CalendarEndViewHolder(inflate);
  }

  /**
   * Only the null checks run here. The row has no content that depends on the item, so a recycled
   * holder needs no reset.
   */
  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
    Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
    Intrinsics.checkParameterIsNotNull(adapterItem, "item");
  }
}
