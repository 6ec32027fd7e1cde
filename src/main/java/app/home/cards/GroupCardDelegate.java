/*
 * Adapter delegate for square group cards in a horizontal list. createViewHolder sizes each card
 * from the parent's measured width. The holder gets its image loader and navigator from a view
 * component built on the item view. bindViewHolder stores the item on the holder, attaches a click
 * listener that opens the group, loads the image or a placeholder, and sets the title.
 */
package app.home.cards;

import app.util.common.CommonHelpers;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.activity.strength.ComponentFactories;
import app.explore.events.AppNavigator;
import app.home.groups.GroupCardItem;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import app.di.AppComponent2;
import app.res.ids.ViewIds;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.ui.extensions.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GroupCardDelegate implements AdapterDelegate {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = ViewUtils.inflate(viewGroup, R.layout.view_holder_group_card_item, false, 2);
        // Square card sized relative to the list width
        int measuredWidth = (int) (((float) viewGroup.getMeasuredWidth()) * 0.425f);
        // If the parent measures 1000 px wide, 1000 × 0.425 = 425, so the card is 425 × 425 px. An
        // unmeasured parent reports 0 and gives a 0 × 0 card.
        inflate.getLayoutParams().width = measuredWidth;
        inflate.getLayoutParams().height = measuredWidth;
        return new GroupCardViewHolder(inflate);
    }

    public final class GroupCardViewHolder extends RecyclerView.ViewHolder {
        public ImageLoader imageLoader;
        public AppNavigator navigator;
        public GroupCardItem item;

        /**
         * Pulls the image loader and navigator from the view's component once, so every later bind
         * and click on this holder reuses them.
         */
        public GroupCardViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            AppComponent2 createViewComponent = (AppComponent2) ComponentFactories.createViewComponent(view);
            this.imageLoader = createViewComponent.getImageLoader();
            this.navigator = createViewComponent.getNavigator();
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(adapterItem, "item");
        GroupCardViewHolder groupCardViewHolder = (GroupCardViewHolder) viewHolder;
        GroupCardItem groupCardItem = (GroupCardItem) adapterItem;
        Intrinsics.checkParameterIsNotNull(groupCardItem, "item");
        // The item must be stored before the listener is attached, since GroupCardClickListener
        // reads holder.item when clicked.
        groupCardViewHolder.item = groupCardItem;
        // A new listener object is set on each bind and replaces the previous one.
        groupCardViewHolder.itemView.setOnClickListener(new GroupCardClickListener(groupCardViewHolder));
        GroupCardItem boundItem = groupCardViewHolder.item;
        if (boundItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        String imageUrl = boundItem.imageUrl;
        // TextUtils.isEmpty is true for both null and "", so either one takes the placeholder
        // branch.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader imageLoader = groupCardViewHolder.imageLoader;
            if (imageLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
                throw null;
            }
            // Requests the image at the GROUP_CARD_485_485 thumbnail size with placeholder_group
            // as the fallback drawable.
            ImageRequestBuilder request = CommonHelpers.configureHolder(imageLoader, imageUrl, ThumbnailSize.GROUP_CARD_485_485, R.drawable.placeholder_group);
            View itemView = groupCardViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            request.into((ImageView) itemView.findViewById(ViewIds.image));
        } else {
            View itemView2 = groupCardViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
            ImageView imageView = (ImageView) itemView2.findViewById(ViewIds.image);
            View itemView3 = groupCardViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
            // Setting the placeholder explicitly keeps a recycled card from showing the previous
            // group's image when this group has no URL.
            imageView.setImageDrawable(ContextCompat.getDrawable(itemView3.getContext(), R.drawable.placeholder_group));
        }
        View itemView4 = groupCardViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
        TextView textView = (TextView) itemView4.findViewById(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title");
        GroupCardItem titleItem = groupCardViewHolder.item;
        if (titleItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The title is always rebound, whichever image branch ran.
        textView.setText(titleItem.title);
    }
}
