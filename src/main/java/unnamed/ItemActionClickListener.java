/*
 * Relays clicks in a connections list row to the adapter's ConnectionListener and passes along the
 * row's bound SummaryItemState. Kind 0 calls onRightButtonClicked and kind 1 calls onItemClicked.
 * The view holder must have its item set before a click arrives; otherwise
 * UninitializedPropertyAccessException is thrown. Other kind values throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.connections.adapter.ConnectionsAdapter;
import app.summary.item.SummaryItemState;
import kotlin.jvm.internal.Intrinsics;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The ConnectionViewHolder. Its item is read at click time, so a recycled holder reports
     * whatever item it is bound to at that moment.
     */
    public final Object target;

    public ItemActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ConnectionsAdapter.ConnectionListener connectionListener;
        SummaryItemState summaryItemState;
        int kind = this.kind;
        ConnectionsAdapter.ConnectionViewHolder connectionViewHolder;
        if (kind != 0) {
            if (kind == 1) {
                connectionViewHolder = (ConnectionsAdapter.ConnectionViewHolder) this.target;
                // this$0 is the holder's enclosing adapter, and that adapter's listener receives
                // the callback.
                connectionListener = connectionViewHolder.this$0.listener;
                summaryItemState = connectionViewHolder.item;
                if (summaryItemState != null) {
                    connectionListener.onItemClicked(summaryItemState);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            throw null;
        }
        connectionViewHolder = (ConnectionsAdapter.ConnectionViewHolder) this.target;
        connectionListener = connectionViewHolder.this$0.listener;
        summaryItemState = connectionViewHolder.item;
        if (summaryItemState != null) {
            connectionListener.onRightButtonClicked(summaryItemState);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
    }
}
