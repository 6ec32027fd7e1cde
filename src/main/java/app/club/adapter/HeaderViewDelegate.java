/*
 * Creates and binds the header row of the club screen. The holder takes an image loader and a
 * primary color from a view component built from the inflated view. bindViewHolder stores the item
 * in the holder, then picks a background by the header type's ordinal. It also loads the club logo
 * when a URL is present and colors the border line from preferences. The later steps read the item
 * back from the holder, so it must be stored first.
 */
package app.club.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.activity.strength.ComponentFactories;
import app.club.model.HeaderItem;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.di.AppComponent2;
import app.res.ids.ViewIds;
import app.settings.App;
import app.ui.extensions.ViewUtils;
import user.profile.color.AppColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;
import com.squareup.picasso.RequestCreator;

public final class HeaderViewDelegate implements AdapterDelegate {

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		return new HeaderViewHolder(ViewUtils.inflate(parent, R.layout.view_holder_custom_home_screen_header, false));
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		Intrinsics.checkParameterIsNotNull(item, "item");
		// These casts rely on the base adapter passing only holders made by createViewHolder and
		// HeaderItem items for this view type. Anything else throws ClassCastException.
		HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
		HeaderItem headerItem = (HeaderItem) item;
		Intrinsics.checkParameterIsNotNull(headerItem, "item");
		// Stored before anything else, because the image branch and the logo and border steps read
		// item from the holder. They would throw UninitializedPropertyAccessException without it.
		headerViewHolder.item = headerItem;

		// The branches follow the declaration order of the type enum. Ordinal 0 shows a solid
		// primary-color layer, 1 shows a loaded image and 2 hides both. Any later constant leaves
		// the visibility from the previous bind of a recycled holder unchanged.
		switch (headerItem.type.ordinal()) {
			case 0: {
				View colorView = headerViewHolder.itemView.findViewById(ViewIds.header_background_color);
				Intrinsics.checkExpressionValueIsNotNull(colorView, "itemView.header_background_color");
				Intrinsics.checkParameterIsNotNull(colorView, "$this$show");
				colorView.setVisibility(View.VISIBLE);
				ImageView imageView = (ImageView) headerViewHolder.itemView.findViewById(ViewIds.header_background_image);
				Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.header_background_image");
				Intrinsics.checkParameterIsNotNull(imageView, "$this$invisible");
				imageView.setVisibility(View.INVISIBLE);
				AppColor primaryColor = headerViewHolder.colors;
				if (primaryColor == null) {
					Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
					throw null;
				}
				// A new ColorDrawable with the primary color replaces the color layer's background
				// on every bind.
				int color = primaryColor.getColor();
				ColorDrawable colorDrawable = new ColorDrawable(color);
				View backgroundView = headerViewHolder.itemView.findViewById(ViewIds.header_background_color);
				Intrinsics.checkExpressionValueIsNotNull(backgroundView, "itemView.header_background_color");
				backgroundView.setBackground(colorDrawable);
				break;
			}
			case 1: {
				ImageView headerImage = (ImageView) headerViewHolder.itemView.findViewById(ViewIds.header_background_image);
				Intrinsics.checkExpressionValueIsNotNull(headerImage, "itemView.header_background_image");
				Intrinsics.checkParameterIsNotNull(headerImage, "$this$show");
				headerImage.setVisibility(View.VISIBLE);
				View colorView = headerViewHolder.itemView.findViewById(ViewIds.header_background_color);
				Intrinsics.checkExpressionValueIsNotNull(colorView, "itemView.header_background_color");
				Intrinsics.checkParameterIsNotNull(colorView, "$this$invisible");
				colorView.setVisibility(View.INVISIBLE);
				// Fully transparent (0). A failed image load therefore leaves the image view
				// see-through, while the color layer is hidden.
				ColorDrawable colorDrawable = new ColorDrawable(0);
				ImageLoader imageLoader = headerViewHolder.imageLoader;
				if (imageLoader == null) {
					Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
					throw null;
				}
				HeaderItem imageItem = headerViewHolder.item;
				if (imageItem == null) {
					Intrinsics.throwUninitializedPropertyAccessException("item");
					throw null;
				}
				// The background image is center-cropped to fill the header image view.
				ImageRequestBuilder request = imageLoader.loadUrl(imageItem.backgroundImageUrl);
				request.centerCrop();
				RequestCreator requestCreator = request.requestCreator;
				// Uses the transparent drawable as error image of the underlying request.
				requestCreator.error(colorDrawable);
				request.requestCreator = requestCreator;
				request.into((ImageView) headerViewHolder.itemView.findViewById(ViewIds.header_background_image));
				break;
			}
			case 2: {
				ImageView imageView = (ImageView) headerViewHolder.itemView.findViewById(ViewIds.header_background_image);
				Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.header_background_image");
				Intrinsics.checkParameterIsNotNull(imageView, "$this$invisible");
				imageView.setVisibility(View.INVISIBLE);
				View colorView = headerViewHolder.itemView.findViewById(ViewIds.header_background_color);
				Intrinsics.checkExpressionValueIsNotNull(colorView, "itemView.header_background_color");
				Intrinsics.checkParameterIsNotNull(colorView, "$this$invisible");
				colorView.setVisibility(View.INVISIBLE);
				break;
			}
			default:
				break;
		}

		HeaderItem logoItem = headerViewHolder.item;
		if (logoItem == null) {
			Intrinsics.throwUninitializedPropertyAccessException("item");
			throw null;
		}
		// An empty logoUrl skips the load, and club_logo is not cleared. A recycled holder keeps
		// whatever logo it showed before.
		if (logoItem.logoUrl.length() > 0) {
			ImageLoader imageLoader2 = headerViewHolder.imageLoader;
			if (imageLoader2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
				throw null;
			}
			HeaderItem item2 = headerViewHolder.item;
			if (item2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("item");
				throw null;
			}
			ImageRequestBuilder request2 = imageLoader2.loadUrl(item2.logoUrl);
			// centerInside scales the logo to fit inside the view without cropping it.
			request2.centerInside();
			request2.into((ImageView) headerViewHolder.itemView.findViewById(ViewIds.club_logo));
		}
		View borderLine = headerViewHolder.itemView.findViewById(ViewIds.border_line);
		HeaderItem borderItem = headerViewHolder.item;
		if (borderItem == null) {
			Intrinsics.throwUninitializedPropertyAccessException("item");
			throw null;
		}
		// With a custom home screen, the stored border color gets a leading '#' (for example
		// 'FF0000' becomes '#FF0000') and 0 is passed as the default. Otherwise the border uses
		// -1, the color int 0xFFFFFFFF (opaque white).
		borderLine.setBackgroundColor(borderItem.clubFeatures.hasCustomHomescreen()
				? ViewUtils.parseColorOrDefault("#" + App.preferences.getString("primary_club.homescreen_tile_border_color", ""), 0) : -1);
	}

	/**
	 * Holds one header row's dependencies and its last bound item. colors and imageLoader are set
	 * once in the constructor; item is set on each bind.
	 */
	public final class HeaderViewHolder extends RecyclerView.ViewHolder {
		public PrimaryColor colors;
		public ImageLoader imageLoader;
		public HeaderItem item;

		public HeaderViewHolder(View view) {
			super(view);
			Intrinsics.checkParameterIsNotNull(view, "view");
			// The component is built from the inflated view. The cast requires it to be an
			// AppComponent2.
			AppComponent2 fullComponent = (AppComponent2) ComponentFactories.createViewComponent(view);
			this.imageLoader = fullComponent.getImageLoader();
			PrimaryColor colorComponent = fullComponent.colorComponent.getPrimaryColor();
			// Dagger's Preconditions.checkNotNull throws NullPointerException if the component
			// returns no primary color.
			Preconditions.checkNotNull(colorComponent, "Cannot return null from a non-@Nullable component method");
			this.colors = colorComponent;
		}
	}
}
