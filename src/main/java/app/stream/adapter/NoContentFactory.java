/*
 * Shows a NoContentItem as an icon plus message in the message layout's NoContentView.
 * bindViewHolder resolves the text from the item's string resource when one is set, otherwise from
 * its plain message, and falls back to an empty string when both are null. It then makes the view
 * visible. The holder itself carries no state.
 */
package app.stream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.res.ids.ViewIds;
import app.stream.model.NoContentItem;
import app.ui.extensions.ViewUtils;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class NoContentFactory implements AdapterDelegate {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflate = ViewUtils.inflate(parent, R.layout.view_holder_stream_item_message, false, 2);
        return new NoContentViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        NoContentViewHolder viewHolder = ((NoContentViewHolder) holder);
        // The cast assumes the adapter only routes items whose view type maps to this factory
        // here.
        NoContentItem noContentItem = (NoContentItem) item;
        NoContentView view = (NoContentView) viewHolder.itemView.findViewById(ViewIds.no_content);
        Context context = viewHolder.itemView.getContext();
        // The message resource takes precedence over the plain message
        String message = null;
        // For example, an item built with a resource id gets that localized string and ignores
        // message. An item built with a String has a null titleResId, so the code skips to the
        // fallback.
        if (noContentItem.titleResId != null) {
            message = context.getString(noContentItem.titleResId);
        }
        if (message == null) {
            message = noContentItem.message;
        }
        // Passing an empty string keeps a null message from reaching setContent.
        view.setContent(noContentItem.icon, message == null ? "" : message);
        ((NoContentView) viewHolder.itemView.findViewById(ViewIds.no_content)).setVisibility(View.VISIBLE);
    }

    public final class NoContentViewHolder extends RecyclerView.ViewHolder {

        public NoContentViewHolder(View view) {
            super(view);
        }
    }
}
