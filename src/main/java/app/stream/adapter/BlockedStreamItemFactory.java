/*
 * Renders a stream entry from a blocked user on the shared base stream-item layout.
 * createViewHolder inflates that layout, and bindViewHolder casts the item to StreamItem and hands
 * it to BlockedViewHolder. The holder runs the base bind first, then disables the card and hides
 * every like, comment, likers and menu control. It also replaces the main text and profile image
 * with fixed resources, so none of the user's own text or picture is shown.
 */
package app.stream.adapter;

import android.graphics.Typeface;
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
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.jvm.functions.Function0;

/**
 * A stream item that is displayed a blocked user item.
 */
public final class BlockedStreamItemFactory implements AdapterDelegate {

    /**
     * Supplier of the owning adapter's item count. It is read on each bind rather than captured
     * once, so the value passed to updateBottomShadow reflects the list at that moment.
     */
    public final Function0<Integer> itemCount;

    public BlockedStreamItemFactory(Function0<Integer> itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflate = ViewUtils.inflate(parent, R.layout.view_holder_stream_item_base, false, 2);
        return new BlockedViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        BlockedViewHolder viewHolder = (BlockedViewHolder) holder;
        viewHolder.bindStreamItem((StreamItem) item);
    }

    public final class BlockedViewHolder extends StreamItemViewHolder {

        public BlockedViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindStreamItem(StreamItem streamItem) {
            super.bindStreamItem(streamItem);

            // These calls run after super.bindStreamItem, so they are the last values applied to
            // these views. A recycled holder therefore never keeps an interactive like, comment or
            // menu control from a previous item.
            this.itemView.findViewById(ViewIds.card).setEnabled(false);
            this.itemView.findViewById(ViewIds.like_touch_area).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.like_icon).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.state_liked).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.number_of_likes).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.comment_touch_area).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.comment_icon).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.number_of_comments).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.likers_button).setVisibility(View.GONE);
            this.itemView.findViewById(ViewIds.menu_icon).setVisibility(View.GONE);

            // The count is evaluated here, for example 5 if the adapter currently holds five
            // items.
            updateBottomShadow(itemCount.invoke());
        }

        @Override
        public void updateMainText() {
            // As an override of the base hook, this always writes the fixed blocked-content string
            // in italics, whatever text the stream item carries.
            TextView textView = this.itemView.findViewById(ViewIds.stream_main_text);
            textView.setText(this.itemView.getContext().getString(R.string.user_content_is_blocked));
            ViewUtils.setTextStyle(textView, Typeface.ITALIC);
        }

        @Override
        public void loadUserImage() {
            // The gender-neutral drawable is set directly, so no image URL from the item is
            // loaded.
            RoundedImageView imageView = this.itemView.findViewById(ViewIds.user_profile_image);
            imageView.setImageResource(R.drawable.ic_gender_neutral);
        }
    }
}
