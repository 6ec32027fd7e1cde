/*
 * Renders a single stream item as a standalone detail card, not as one entry in a list. After the
 * base bind, the holder strips the content frame's padding and inflates the detail widget into it.
 * It then fills an image, a title and a body text from the item's rentaTor data. Finally it passes
 * the adapter's current item count to updateBottomShadow, read through the shared supplier.
 */
package app.stream.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import app.res.ids.ViewIds;
import app.stream.model.StreamItem;
import app.stream.viewholder.StreamItemViewHolder;
import app.ui.extensions.ViewUtils;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.jvm.functions.Function0;

/**
 * A standalone representation of a stream item. That is, a stream item that is not a part
 * of a list.
 */
public final class DetailStreamItemFactory implements AdapterDelegate {

    /**
     * The owning adapter's item count, read lazily at bind time.
     */
    public final Function0<Integer> itemCount;

    public DetailStreamItemFactory(Function0<Integer> itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflate = ViewUtils.inflate(parent, R.layout.view_holder_stream_item_base, false, 2);
        return new DetailViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.bindStreamItem((StreamItem) item);
    }

    public final class DetailViewHolder extends StreamItemViewHolder {

        public DetailViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindStreamItem(StreamItem streamItem) {
            super.bindStreamItem(streamItem);

            FrameLayout parent = this.itemView.findViewById(ViewIds.content);
            // The padding is reset to zero on every bind, so the detail widget fills the content
            // frame edge to edge.
            parent.setPadding(0, 0, 0, 0);

            // A new detail layout is inflated on each bind and has no parent until setContentView
            // attaches it.
            View contentView = View.inflate(itemView.getContext(), R.layout.widget_stream_detail_view, null);
            setContentView(contentView);
            ImageRequestBuilder imageRequestBuilder = getImageLoader().load(getStreamItem().rentaTor.imageUrl, ThumbnailSize.STREAM_ITEM_DETAIL_THUMB_220_220);
            imageRequestBuilder.centerCrop();
            // The lookups go through itemView, not contentView, so they rely on setContentView
            // having already attached the inflated layout. The image is requested at the 220×220
            // detail thumbnail size and center-cropped into the view.
            imageRequestBuilder.into((ImageView) this.itemView.findViewById(ViewIds.detail_image));

            TextView detailTitle = ((TextView) this.itemView.findViewById(ViewIds.detail_title));
            detailTitle.setText(getStreamItem().rentaTor.title);

            TextView detailText = ((TextView) this.itemView.findViewById(ViewIds.detail_text));
            detailText.setText(getStreamItem().rentaTor.text);

            updateBottomShadow(itemCount.invoke());
        }
    }
}
