/*
 * Inflates and binds the search result rows. bindViewHolder copies the ExploreSearchItem and this
 * delegate's listener onto the holder and sets the row click. It then fills the icon, pro mark,
 * title, label and subtitle in that order. When the item has an image id, the icon is loaded
 * through the holder's ImageLoader; otherwise the default activity drawable is set directly. The
 * pro mark and label are shown or hidden on both branches of their checks, so recycled rows do not
 * keep them from the previous item.
 */
package app.explore.search.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.util.common.CommonHelpers;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.search.presentation.model.ExploreSearchInteractor;
import velrato.android.search.presentation.model.ExploreSearchItem;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class ExploreSearchResultDelegate implements AdapterDelegate {
    /**
     * This listener is passed to each holder on bind rather than at creation. Reassigning the
     * field therefore affects only rows bound afterwards.
     */
    public ExploreSearchResultViewHolder.ResultListener listener;

    public ExploreSearchResultDelegate(ExploreSearchResultViewHolder.ResultListener resultListener) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(resultListener, "listener");
        this.listener = resultListener;
    }

    @Override // app.adapter.delegate.AdapterDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Unlike the header delegate, no listener is passed here; the holder receives it in
        // bindViewHolder. A holder that was created but never bound has a null listener, and
        // ResultViewHolderClickListener ignores its taps.
        return new ExploreSearchResultViewHolder(ViewUtils.inflate(viewGroup, R.layout.view_holder_explore_search_result_item, false, 2));
    }

    @Override // app.adapter.delegate.AdapterDelegate
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adapterItem, "item");
        ExploreSearchResultViewHolder exploreSearchResultViewHolder = (ExploreSearchResultViewHolder) viewHolder;
        // These casts assume only result items reach this delegate. Any other AdapterItem throws
        // ClassCastException.
        ExploreSearchItem exploreSearchItem = (ExploreSearchItem) adapterItem;
        ExploreSearchResultViewHolder.ResultListener resultListener = this.listener;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exploreSearchItem, "item");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(resultListener, "listener");
        // The item and listener are both stored on the holder before anything else because the
        // click listener reads them back from there.
        exploreSearchResultViewHolder.item = exploreSearchItem;
        exploreSearchResultViewHolder.listener = resultListener;
        View view = exploreSearchResultViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((ConstraintLayout) view.findViewById(ViewIds.root)).setOnClickListener(new ResultViewHolderClickListener(exploreSearchResultViewHolder));
        ExploreSearchItem exploreSearchItem2 = exploreSearchResultViewHolder.item;
        if (exploreSearchItem2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The id is read once into a local variable, and that same local is what the image request
        // below loads.
        String imageId = exploreSearchItem2.imageId;
        // TextUtils.isEmpty treats both a null id and an empty id as no image, which sends the row
        // to the default-drawable branch.
        if (!TextUtils.isEmpty(imageId)) {
            ExploreSearchItem exploreSearchItem3 = exploreSearchResultViewHolder.item;
            if (exploreSearchItem3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            // Padding stays 0 unless the item is of type ACTIVITY. An ACTIVITY item gets the
            // content_spacing dimension on all four sides. For example, if content_spacing
            // resolves to 16 px, an activity icon is inset 16 px on each side, while other
            // categories fill the icon view.
            int padding = 0;
            if (exploreSearchItem3.type == ExploreSearchInteractor.SearchCategory.ACTIVITY) {
                View view2 = exploreSearchResultViewHolder.itemView;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                Context context = view2.getContext();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                // getDimensionPixelSize converts the dimension to whole pixels for the current
                // display density.
                padding = context.getResources().getDimensionPixelSize(R.dimen.content_spacing);
            }
            View view3 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            ImageView imageView = (ImageView) view3.findViewById(ViewIds.icon);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.icon");
            imageView.setPadding(padding, padding, padding, padding);
            ImageLoader imageLoader = exploreSearchResultViewHolder.imageLoader;
            if (imageLoader == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
                throw null;
            }
            // Builds a request for imageId at the ACTIVITY_THUMB_180_180 size, with
            // ic_activity_default passed to CommonHelpers. The request then targets the same icon
            // view whose padding was just set.
            ImageRequestBuilder configureHolder = CommonHelpers.configureHolder(imageLoader, imageId, ThumbnailSize.ACTIVITY_THUMB_180_180, R.drawable.ic_activity_default);
            View view4 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            configureHolder.into((ImageView) view4.findViewById(ViewIds.icon));
        } else {
            // With no image id, the default drawable is loaded from resources directly and the
            // image loader is not used.
            View view5 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            ImageView imageView2 = (ImageView) view5.findViewById(ViewIds.icon);
            View view6 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
            imageView2.setImageDrawable(AppCompatResources.getDrawable(view6.getContext(), R.drawable.ic_activity_default));
        }
        ExploreSearchItem exploreSearchItem4 = exploreSearchResultViewHolder.item;
        if (exploreSearchItem4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The pro mark is shown or removed on every bind so recycled rows do not keep a
        // stale mark.
        if (exploreSearchItem4.isHighlighted) {
            View view7 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
            ImageView proMark = (ImageView) view7.findViewById(ViewIds.pro);
            proMark.setVisibility(View.VISIBLE);
        } else {
            View view8 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
            ImageView proMark = (ImageView) view8.findViewById(ViewIds.pro);
            proMark.setVisibility(View.GONE);
        }
        View view9 = exploreSearchResultViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
        TextView textView = (TextView) view9.findViewById(ViewIds.title);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title");
        ExploreSearchItem exploreSearchItem5 = exploreSearchResultViewHolder.item;
        if (exploreSearchItem5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The title is set on every bind with no empty check.
        textView.setText(exploreSearchItem5.title);
        ExploreSearchItem exploreSearchItem6 = exploreSearchResultViewHolder.item;
        if (exploreSearchItem6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The label is shown only when it has at least one character. A null label would throw
        // here because length() is called on it directly.
        if (exploreSearchItem6.label.length() > 0) {
            View view10 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view10, "itemView");
            BrandAwareTextView brandAwareTextView = (BrandAwareTextView) view10.findViewById(ViewIds.label);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "itemView.label");
            ExploreSearchItem exploreSearchItem7 = exploreSearchResultViewHolder.item;
            if (exploreSearchItem7 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            brandAwareTextView.setText(exploreSearchItem7.label);
            View view11 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view11, "itemView");
            BrandAwareTextView labelView = (BrandAwareTextView) view11.findViewById(ViewIds.label);
            labelView.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the label's space. Hiding it on every bind also clears a label left
            // over from an earlier item on a recycled row.
            View view12 = exploreSearchResultViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view12, "itemView");
            BrandAwareTextView labelView = (BrandAwareTextView) view12.findViewById(ViewIds.label);
            labelView.setVisibility(View.GONE);
        }
        View view13 = exploreSearchResultViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view13, "itemView");
        TextView textView2 = (TextView) view13.findViewById(ViewIds.subtitle);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.subtitle");
        ExploreSearchItem exploreSearchItem8 = exploreSearchResultViewHolder.item;
        if (exploreSearchItem8 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The subtitle is set with no empty check and no visibility change in this code, so an
        // empty subtitle still leaves its view in place.
        textView2.setText(exploreSearchItem8.subtitle);
    }
}
