/*
 * Renders a stream item as a block of highlighted text inside the shared base stream-item layout.
 * bindViewHolder casts the item to StreamItem, and the holder runs the base bind before inflating
 * the highlighted-text widget as its content. It then puts rentaTor.text into that widget and
 * passes the adapter's live item count to updateBottomShadow.
 */
package app.stream.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.res.ids.ViewIds;
import app.stream.model.StreamItem;
import app.stream.viewholder.StreamItemViewHolder;
import app.ui.extensions.ViewUtils;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.jvm.functions.Function0;

/**
 * A highlighted text item.
 */
public final class HighlightedTextFactory implements AdapterDelegate {

    public final Function0<Integer> itemCount;

    public HighlightedTextFactory(Function0<Integer> itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflate = ViewUtils.inflate(parent, R.layout.view_holder_stream_item_base, false, 2);
        return new HighlightedTextViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        HighlightedTextViewHolder viewHolder = (HighlightedTextViewHolder) holder;
        viewHolder.bindStreamItem((StreamItem) item);
    }

    public final class HighlightedTextViewHolder extends StreamItemViewHolder {

        public HighlightedTextViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindStreamItem(StreamItem streamItem) {
            super.bindStreamItem(streamItem);

            // The widget is inflated afresh on each bind and attached through setContentView.
            View contenView = View.inflate(this.itemView.getContext(), R.layout.widget_highlighted_text_view, null);
            setContentView(contenView);
            // This lookup must follow setContentView, because highlighted_text belongs to the
            // layout attached there.
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.highlighted_text);
            textView.setText(getStreamItem().rentaTor.text);

            // The count comes from the adapter at this moment, not from construction time.
            updateBottomShadow(itemCount.invoke());

        }
    }
}
