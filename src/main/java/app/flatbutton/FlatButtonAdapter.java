/*
 * Inflates and binds a single flat button row. The row is shown with the item's text only while
 * the item's state is DEFAULT, and the whole row is hidden otherwise. Taps go through
 * FlatButtonClickHandler, which reaches this adapter through its view holder and calls the
 * adapter's listener.
 */
package app.flatbutton;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.image.RoundedCornersImageView;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import activity.diary.day.view.list.MovableItem;

import activity.item.TrainingActivityItem;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.res.color.LayoutRes;
import app.ui.ids.ViewIds;
import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FlatButtonAdapter implements AdapterDelegate {
    /**
     * Can be null, in which case the click handler does nothing.
     */
    public final Listener listener;

    public interface Listener {
        void onButtonClicked();
    }

    /**
     * An inner class, so each holder can reach its adapter's listener. It reports itself as
     * neither a default nor a selectable movable item.
     */
    public final class FlatButtonViewHolder extends RecyclerView.ViewHolder implements MovableItem {
        @Override
        public boolean isItemDefault() {
            return false;
        }

        @Override
        public boolean isSelectableItem() {
            return false;
        }

        public FlatButtonViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }

        // The adapter this holder belongs to.
        FlatButtonAdapter getAdapter() {
            return FlatButtonAdapter.this;
        }
    }

    public FlatButtonAdapter(Listener listener) {
        // The listener is not null-checked here because the click handler checks it for null when
        // tapped.
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = ViewUtils.inflate(parent, LayoutRes.view_holder_flat_button, false);
        return new FlatButtonViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        FlatButtonViewHolder viewHolder = (FlatButtonViewHolder) holder;
        // This cast is unchecked, so only FlatButtonItem items may be bound through this delegate.
        FlatButtonItem flatButtonItem = (FlatButtonItem) item;
        Intrinsics.checkParameterIsNotNull(flatButtonItem, "item");
        if (flatButtonItem.state == TrainingActivityItem.ItemState.DEFAULT) {
            View view1 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            Intrinsics.checkParameterIsNotNull(view1, "$this$show");
            // The row must be shown again here because a recycled holder may
            // have been hidden by the else branch.
            view1.setVisibility(View.VISIBLE);
            View view2 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            ((BrandAwareTextView) view2.findViewById(ViewIds.complete_day_btn_text)).setText(flatButtonItem.text);
            View view3 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            RoundedCornersImageView completeDayBtn = (RoundedCornersImageView) view3.findViewById(ViewIds.complete_day_btn);
            Intrinsics.checkExpressionValueIsNotNull(completeDayBtn, "itemView.complete_day_btn");
            // Each bind attaches a new handler for this holder through
            // ViewUtils.setDelayedClickListener, with 1500 as the last argument. The handler reads
            // the listener only when the button is tapped.
            ViewUtils.setDelayedClickListener(completeDayBtn, new FlatButtonClickHandler(viewHolder), 1500);

        } else {
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            Intrinsics.checkParameterIsNotNull(view, "$this$gone");
            // Gone rather than invisible, so the hidden row takes no layout space.
            view.setVisibility(View.GONE);
        }
    }
}
