/*
 * Creates and binds diary rows for step counts from an external source. bindViewHolder stores the
 * ExternalActivityItem on the holder and applies its selection state to the card. It then writes
 * the formatted step count as the title and the source's display name as the subtitle, and
 * attaches a guarded click listener to the card. A click runs StepsItemClickHandler, which takes
 * the listener from the holder's delegate and the item from the holder and reports that item.
 */
package app.diary.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.timeline.ExternalActivityItem;

import app.res.ids.ViewIds;

import app.ui.extensions.ViewUtils;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;

import app.util.common.CommonHelpers;

import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StepsDelegate implements AdapterDelegate {

  public final DiaryAdapter.DiaryItemListener listener;

  public StepsDelegate(DiaryAdapter.DiaryItemListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
  }

  @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
    Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
    View inflate =
        ViewUtils.inflate(viewGroup, R.layout.view_holder_diary_steps, false, 2);
    return new StepsViewHolder(inflate);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
    Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
    Intrinsics.checkParameterIsNotNull(adapterItem, "item");
    // Both casts assume the adapter sends only ExternalActivityItem data here under view type 8.
    // Anything else throws ClassCastException.
    StepsViewHolder stepsViewHolder = (StepsViewHolder) viewHolder;

    ExternalActivityItem externalActivityItem = (ExternalActivityItem) adapterItem;
    Intrinsics.checkParameterIsNotNull(externalActivityItem, "item");
    // Stored first because the title, the subtitle and the click handler below all read the item
    // from the holder, not from the parameter.
    stepsViewHolder.item = externalActivityItem;

    View view = stepsViewHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    CardView cardView = (CardView) view.findViewById(ViewIds.card);
    Intrinsics.checkExpressionValueIsNotNull(cardView, "itemView.card");

    stepsViewHolder.applySelection(cardView, externalActivityItem.isSelected);

    View view2 = stepsViewHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
    TextView textView = (TextView) view2.findViewById(ViewIds.title);
    Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title");
    View view3 = stepsViewHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
    Resources resources = view3.getResources();
    // The step value fills the only format argument of R.string.steps. For example, with steps
    // equal to 4200, the title is that string formatted with 4200.
    Object[] objArr = new Object[1];
    ExternalActivityItem boundItem = stepsViewHolder.item;
    // Always true at this point, since the item was null-checked and assigned just above. The
    // throws at the end of the method fire only if holder.item were still unset.
    if (boundItem != null) {
      objArr[0] = boundItem.steps;
      textView.setText(resources.getString(R.string.steps, objArr));
      View view4 = stepsViewHolder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
      TextView textView2 = (TextView) view4.findViewById(ViewIds.subtitle);
      Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.subtitle");
      ExternalActivityItem sourceItem = stepsViewHolder.item;
      if (sourceItem != null) {
        // The subtitle depends on the position of the enum constant, not its name. Ordinals 0 to 3
        // each pick a different source-name string; for example, a source at ordinal 1 gets
        // R.string.apple_health_name. Any other ordinal keeps the initial value, and reordering
        // the enum's constants changes which name is shown.
        int ordinal = sourceItem.source.ordinal();
        String sourceName = "";
        if (ordinal == 0) {
          sourceName = CommonHelpers.readViewString(stepsViewHolder.itemView, "itemView", R.string.google_fit_name,
                  "itemView.resources.getSt\u2026R.string.google_fit_name)");
        } else if (ordinal == 1) {
          sourceName = CommonHelpers.readViewString(stepsViewHolder.itemView, "itemView", R.string.apple_health_name,
                  "itemView.resources.getSt\u2026string.apple_health_name)");
        } else if (ordinal == 2) {
          sourceName = CommonHelpers.readViewString(stepsViewHolder.itemView, "itemView", R.string.neo_health_one_name,
                  "itemView.resources.getSt\u2026ring.neo_health_one_name)");
        } else if (ordinal == 3) {
          sourceName = CommonHelpers.readViewString(stepsViewHolder.itemView, "itemView", R.string.neo_health_go_name,
                  "itemView.resources.getSt\u2026tring.neo_health_go_name)");
        }
        textView2.setText(sourceName);
        View view9 = stepsViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
        CardView cardView2 = (CardView) view9.findViewById(ViewIds.card);
        Intrinsics.checkExpressionValueIsNotNull(cardView2, "itemView.card");
        // A new handler is built on each bind. It reads the holder's item at click time, so it
        // reports the most recently bound item.
        Function1<? super View, Unit> clickListener = new StepsItemClickHandler(stepsViewHolder);
        Intrinsics.checkParameterIsNotNull(cardView2, "$this$setOnClickListenerWithClickGuard");
        Intrinsics.checkParameterIsNotNull(clickListener, "listener");
        ViewUtils.setOnClickListenerWithClickGuard(cardView2, clickListener, 500);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("item");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("item");
    throw null;
  }

  /**
   * A non-static inner class, so each holder is tied to the delegate instance that created it.
   */
  public final class StepsViewHolder extends CardViewHolder {
    /**
     * Null until the first bind, so StepsItemClickHandler throws if the card is clicked before
     * then.
     */
    public ExternalActivityItem item;
    // Enclosing delegate, read by StepsItemClickHandler for the listener.
    public final StepsDelegate delegate = StepsDelegate.this;

    public StepsViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
    }
  }
}
