/*
 * A RecyclerView adapter for an equipment grid. Each row shows the item's name, either a
 * placeholder image or a thumbnail loaded by a path built from the item id, and a rounded outline
 * whose color marks selection. A tap posts the bound item to the static EquipmentBus.selectionBus.
 * The adapter itself never changes an item's selected flag, so highlights change only when new
 * items are submitted. Holders are recycled, so every bind sets both states of each view it
 * toggles.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.view;

import app.util.common.CommonHelpers;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.image.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import app.injection.ComponentInjector;
import app.res.color.DimenRes;
import app.fitness.android.resources.ids.DrawableRes;
import app.res.color.LayoutRes;
import app.ui.ids.ResourceColor;
import app.ui.ids.ViewIds;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import app.fitness.common.core.style.color.ThemeColor;
import app.di.component.ActivityComponent;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.EquipmentBus;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class EquipmentAdapter extends RecyclerView.Adapter {
    /**
     * Public, and replaced as a whole by submitList; a position in this list is the adapter
     * position used by getItemCount and onBindViewHolder.
     */
    public List<EquipmentItem> items = new ArrayList();

    /** Shows these items instead of the earlier ones (the player page's equipment grid). */
    public void submitList(List<EquipmentItem> list) {
        // The copy keeps the adapter apart from later changes to the caller's list;
        // notifyDataSetChanged then rebinds every visible row, since no diff is computed.
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Holds per-row collaborators taken from the injection component and the item last bound,
     * which the click listener reads at tap time.
     */
    public final class EquipmentViewHolder extends RecyclerView.ViewHolder {
        public ImageLoader imageLoader;
        public EquipmentBus bus;
        public PrimaryColor primaryColor;
        public EquipmentItem item;

        public EquipmentViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The cast requires ComponentInjector.getComponent to return an ActivityComponent for
            // this inflated view; anything else fails here with ClassCastException.
            ActivityComponent component = (ActivityComponent) ComponentInjector.getComponent(view);
            // Each holder gets its own EquipmentBus, but clicks go through the static
            // selectionBus, so every holder reaches the same subscribers.
            this.bus = new EquipmentBus();
            PrimaryColor color = component.appComponent.primaryColor();
            // A null primary color stops construction here with this message, instead of failing
            // later at bind time.
            Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
            this.primaryColor = color;
            this.imageLoader = component.imageLoader();
        }

        /**
         * Draws a solid outline of the given color around stroke_view, with dash width and gap
         * both zero, and reads stroke width and corner radius from dimension resources; the width
         * is truncated to whole pixels.
         */
        public final void setStrokeColor(int color) {
            // A fresh drawable on each call keeps rows from sharing one mutable background.
            GradientDrawable gradientDrawable = new GradientDrawable();
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            gradientDrawable.setStroke((int) view.getResources().getDimension(DimenRes.empty_state_stroke_width), color, 0.0f, 0.0f);
            View view2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            gradientDrawable.setCornerRadius(view2.getResources().getDimension(DimenRes.items_corner_radius));
            View view3 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            View findViewById = view3.findViewById(ViewIds.stroke_view);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.stroke_view");
            findViewById.setBackground(gradientDrawable);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows items directly, so the list should change only together with a notify
        // call.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EquipmentViewHolder equipmentViewHolder = (EquipmentViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(equipmentViewHolder, "holder");
        // Rows are bound by adapter position, which must be within the current list; the item is
        // stored on the holder first so the reads below and the click listener see this row's
        // data.
        EquipmentItem equipmentItem = (EquipmentItem) this.items.get(position);
        Intrinsics.checkParameterIsNotNull(equipmentItem, "item");
        equipmentViewHolder.item = equipmentItem;
        View view = equipmentViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        TextView textView = (TextView) view.findViewById(ViewIds.equipment_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.equipment_name");
        EquipmentItem equipmentItem2 = equipmentViewHolder.item;
        if (equipmentItem2 != null) {
            textView.setText(equipmentItem2.name);
            EquipmentItem equipmentItem3 = equipmentViewHolder.item;
            if (equipmentItem3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            } else if (Intrinsics.areEqual(equipmentItem3.id, "without_equipment")) {
                // The "without_equipment" entry has no image to load, so it shows the placeholder
                // view and hides the thumbnail.
                View view2 = equipmentViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                SquareImageView squareImageView = (SquareImageView) view2.findViewById(ViewIds.no_content_image);
                Intrinsics.checkExpressionValueIsNotNull(squareImageView, "itemView.no_content_image");
                Intrinsics.checkParameterIsNotNull(squareImageView, "$this$show");
                squareImageView.setVisibility(View.VISIBLE);
                View view3 = equipmentViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                SquareImageView squareImageView2 = (SquareImageView) view3.findViewById(ViewIds.equipment_thumbnail);
                Intrinsics.checkExpressionValueIsNotNull(squareImageView2, "itemView.equipment_thumbnail");
                Intrinsics.checkParameterIsNotNull(squareImageView2, "$this$gone");
                squareImageView2.setVisibility(View.GONE);
            } else {
                // Every other id hides the placeholder and shows the thumbnail; both visibilities
                // are set in each branch because a recycled holder may still show the other state.
                View view4 = equipmentViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                SquareImageView squareImageView3 = (SquareImageView) view4.findViewById(ViewIds.no_content_image);
                Intrinsics.checkExpressionValueIsNotNull(squareImageView3, "itemView.no_content_image");
                Intrinsics.checkParameterIsNotNull(squareImageView3, "$this$gone");
                squareImageView3.setVisibility(View.GONE);
                View view5 = equipmentViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                SquareImageView squareImageView4 = (SquareImageView) view5.findViewById(ViewIds.equipment_thumbnail);
                Intrinsics.checkExpressionValueIsNotNull(squareImageView4, "itemView.equipment_thumbnail");
                Intrinsics.checkParameterIsNotNull(squareImageView4, "$this$show");
                squareImageView4.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("images/equipment/");
                EquipmentItem equipmentItem4 = equipmentViewHolder.item;
                if (equipmentItem4 != null) {
                    // The path starts with "images/equipment/" and is completed by
                    // CommonHelpers.appendTwoStrings with the item id and ".jpg".
                    String imagePath = CommonHelpers.appendTwoStrings(sb, equipmentItem4.id, ".jpg");
                    ImageLoader imageLoader = equipmentViewHolder.imageLoader;
                    if (imageLoader != null) {
                        // Requests the 600 by 600 equipment thumbnail size; if loading fails the
                        // ic_workout drawable is shown, and centerCrop fills the square view by
                        // cropping any overflow.
                        ImageRequestBuilder loadThumbnail = imageLoader.loadThumbnail(imagePath, ThumbnailSize.ACTIVITY_EQUIPMENT_600_600);
                        loadThumbnail.setError(DrawableRes.ic_workout);
                        loadThumbnail.centerCrop();
                        View view6 = equipmentViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                        loadThumbnail.into((SquareImageView) view6.findViewById(ViewIds.equipment_thumbnail));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
            }
            EquipmentItem equipmentItem5 = equipmentViewHolder.item;
            if (equipmentItem5 != null) {
                // Selected items take the theme's primary color for both outline and name, others
                // get a secondary_grey outline and fg_text_primary text; both branches set both
                // colors so a recycled row never keeps a stale highlight.
                if (equipmentItem5.selected) {
                    ThemeColor themeColor = equipmentViewHolder.primaryColor;
                    if (themeColor != null) {
                        equipmentViewHolder.setStrokeColor(themeColor.getColor());
                        View view7 = equipmentViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                        TextView textView2 = (TextView) view7.findViewById(ViewIds.equipment_name);
                        ThemeColor themeColor2 = equipmentViewHolder.primaryColor;
                        if (themeColor2 != null) {
                            textView2.setTextColor(themeColor2.getColor());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
                        throw null;
                    }
                } else {
                    View view8 = equipmentViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
                    equipmentViewHolder.setStrokeColor(ResourcesCompat.getColor(view8.getResources(), ResourceColor.secondary_grey, null));
                    View view9 = equipmentViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
                    TextView textView3 = (TextView) view9.findViewById(ViewIds.equipment_name);
                    View view10 = equipmentViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view10, "itemView");
                    textView3.setTextColor(ResourcesCompat.getColor(view10.getResources(), ResourceColor.fg_text_primary, null));
                }
                // A new listener replaces the previous one on each bind; it holds the holder, not
                // the item, so a tap reports whatever item the holder was last bound to.
                equipmentViewHolder.itemView.setOnClickListener(new ItemClickListener(equipmentViewHolder));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflated with attachToRoot false, so the parent only supplies layout parameters and the
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.view_holder_equipment_list_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        return new EquipmentViewHolder(inflate);
    }
}
