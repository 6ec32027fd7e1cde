/*
 * Adapter delegate for the group header row: it creates GroupHeaderViewHolder from the header
 * layout and binds a GroupMemberItem into it. Binding runs in three steps. First it shows the
 * trimmed description and posts an EllipsizeCheckRunnable to offer expansion. Next, unless the
 * club flags hide members, it rebuilds the profile picture row sized to the screen width and makes
 * it clickable through GroupHeaderClickListener. Last, it shows or hides the divider and sets the
 * padding according to whether the description or the count has content. The holder gets its image
 * loader, bus and club flags from a view component when it is constructed.
 */
package app.group.header;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.activity.strength.ComponentFactories;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.club.mapping.RalveNorFlags;
import user.parser.ApiResponseParser;
import app.group.GroupDetailBus;
import app.group.members.model.GroupMemberItem;
import app.image.loader.ImageLoader;
import app.di.AppComponent2;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class GroupHeaderDelegate implements AdapterDelegate {

    /* Overrides */

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = ViewUtils.inflate(parent, R.layout.view_holder_group_header, false, 2);
        return new GroupHeaderViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        GroupHeaderViewHolder headerHolder = (GroupHeaderViewHolder) holder;
        GroupMemberItem memberItem = (GroupMemberItem) item;
        Intrinsics.checkParameterIsNotNull(memberItem, "item");
        // Set first because the later steps and both click listeners read item from the holder,
        // not from this parameter.
        headerHolder.item = memberItem;
        String description = memberItem.description;
        CharSequence trimmedDescription = "";
        CharSequence text;
        // Null and whitespace-only descriptions both become empty text, which skips the whole
        // description block.
        if (description == null || (text = kotlin.text.StringsKt.trim(description).toString()) == null) {
            text = "";
        }
        if (text.length() > 0) {
            View view = headerHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            TextView descriptionView = (TextView) view.findViewById(ViewIds.group_description);
            Intrinsics.checkExpressionValueIsNotNull(descriptionView, "descriptionView");
            descriptionView.setText(text);
            Intrinsics.checkParameterIsNotNull(descriptionView, "$this$show");
            descriptionView.setVisibility(View.VISIBLE);
            // Posted so the check runs after the new text is laid out.
            descriptionView.post(new EllipsizeCheckRunnable(headerHolder, descriptionView));
        }
        RalveNorFlags ralveNorFlags = headerHolder.clubFeatures;
        if (ralveNorFlags == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        if (!ralveNorFlags.hideGroupMembers()) {
            View view2 = headerHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            ((LinearLayout) view2.findViewById(ViewIds.profile_image_items)).removeAllViews();
            GroupMemberItem currentItem = headerHolder.item;
            if (currentItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            // The count used here is groupId plus one when isPrivate is set; for example, groupId
            // 4 with isPrivate true gives 5. At 0 or below, no picture row is built.
            int memberCount = currentItem.groupId + (currentItem.isPrivate ? 1 : 0);
            if (memberCount > 0) {
                View view3 = headerHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                Resources resources = view3.getResources();
                int keyLine1 = resources.getDimensionPixelSize(R.dimen.keyline1);
                Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                // Number of profile pictures that fit in one row
                int visibleCount = (int) (((float) (resources.getDisplayMetrics().widthPixels - keyLine1)) / ((float) (resources.getDimensionPixelSize(R.dimen.community_profile_picture_size) + keyLine1)));
                View itemView = headerHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                LinearLayout profileImageItems = (LinearLayout) itemView.findViewById(ViewIds.profile_image_items);
                Intrinsics.checkExpressionValueIsNotNull(profileImageItems, "itemView.profile_image_items");
                // The weight sum is set to visibleCount. For a 1080px screen, a 16px keyline1 and
                // a 48px picture, that is (1080-16)/(48+16)=16.625, truncated to 16.
                profileImageItems.setWeightSum((float) visibleCount);
                // The action receives the visible count, the remainder memberCount - visibleCount
                // (negative when fewer items than fit, e.g. 5-16=-11) and the total. The loop
                // below then invokes it once for each slot index from 0 to visibleCount-1,
                // whatever memberCount is.
                ProfileImageAction profileImageAction = new ProfileImageAction(headerHolder, visibleCount, memberCount - visibleCount, memberCount);
                Intrinsics.checkParameterIsNotNull(profileImageAction, "action");
                for (int index = 0; index < visibleCount; index++) {
                    profileImageAction.invoke(index);
                }
                View profileImageItemsView = headerHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(profileImageItemsView, "itemView");
                LinearLayout profileImageItems2 = (LinearLayout) profileImageItemsView.findViewById(ViewIds.profile_image_items);
                Intrinsics.checkExpressionValueIsNotNull(profileImageItems2, "itemView.profile_image_items");
                // A tap anywhere in the row emits the bound item through GroupHeaderClickListener.
                ViewUtils.setOnClickListenerWithClickGuard(profileImageItems2, new GroupHeaderClickListener(headerHolder), 500);
            }
        }
        // The description is read from the holder's item and trimmed again, this time to decide
        // the divider and padding.
        GroupMemberItem descriptionItem = headerHolder.item;
        if (descriptionItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        String currentDescription = descriptionItem.description;
        if (currentDescription != null) {
            CharSequence trimmed = kotlin.text.StringsKt.trim(currentDescription).toString();
            if (trimmed != null) {
                trimmedDescription = trimmed;
            }
        }
        // The divider is hidden and the padding set to keyline1 on all sides only when the
        // description is empty and the count is 0 or less. Every other case, including hidden
        // members with a positive count, falls through to showing the divider.
        if (trimmedDescription.length() <= 0) {
            GroupMemberItem countItem = headerHolder.item;
            if (countItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            if (countItem.groupId + (countItem.isPrivate ? 1 : 0) <= 0) {
                View view4 = headerHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                view4.findViewById(ViewIds.divider).setVisibility(View.GONE);
                View view5 = headerHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                View resourcesView = headerHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(resourcesView, "itemView");
                int padding = resourcesView.getResources().getDimensionPixelSize(R.dimen.keyline1);
                view5.setPadding(padding, padding, padding, padding);
                // Returns early so the divider is not made visible again below.
                return;
            }
        }
        View view6 = headerHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
        view6.findViewById(ViewIds.divider).setVisibility(View.VISIBLE);
    }

    /**
     * item is replaced on every bind. imageLoader, groupDetailBus and clubFeatures are set once,
     * in the constructor, and each holder gets its own new GroupDetailBus.
     */
    public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

        public GroupMemberItem item;
        public ImageLoader imageLoader;
        public GroupDetailBus groupDetailBus;
        public RalveNorFlags clubFeatures;

        public GroupHeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            AppComponent2 component = (AppComponent2) ComponentFactories.createViewComponent(view);
            this.imageLoader = component.imageLoader();
            this.groupDetailBus = new GroupDetailBus();
            component.context();
            new ApiResponseParser();
            component.apiClient();
            // These are the flags bindViewHolder checks before it builds the picture row.
            this.clubFeatures = component.clubFeatures();
        }
    }
}
