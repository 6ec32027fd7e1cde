/*
 * Inflates and binds a group row that contains its own nested list of training activity items.
 * createViewHolder pairs a LinkedActivityViewHolder with a CheckableViewHolder on the same row
 * view, and both are driven by the shared listeners. bindViewHolder pushes the group's state and
 * expanded flag into each child. It then switches the row between its non-default look, where the
 * action buttons are shown, and its default look, where the action container, checkbox, drag
 * handle and overlay are hidden. It builds the nested RecyclerView's adapter on the first bind
 * only, and finally gives that adapter a fresh copy of the group's items.
 */
package app.diary.dortenor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;

import java.util.List;

import activity.diary.day.view.list.DiaryItemAnimator;

import activity.item.TrainingActivityItem;
import app.activity.viewholder.TrainingDetailsBuilder;
import app.activity.viewholder.TrainingItemsAdapter;
import app.activity.viewholder.ViewHolderListeners;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import velrato.android.common.structure.presentation.list.decoration.DividerItemDecoration;
import app.res.color.DimenRes;
import app.res.color.LayoutRes;
import app.res.ids.ViewIds;
import app.util.common.CommonHelpers;
import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class DorteNorAdapter implements AdapterDelegate {
    /**
     * Its config is reused by the builder for each row's nested list.
     */
    public final TrainingDetailsBuilder viewHolderBuilder;
    /**
     * Shared by every row. Its checkListener goes to each row's CheckableViewHolder, and the
     * nested adapter receives the same listeners.
     */
    public final ViewHolderListeners<TrainingActivityItem, DorteNorGroup> listeners;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View itemView = ViewUtils.inflate(parent, LayoutRes.view_holder_training_details_linked_list_item, false, 2);
        // The CheckableViewHolder gets the same itemView, so it looks up the checkbox inside this
        // row.
        return new LinkedActivityViewHolder(itemView, viewHolderBuilder, listeners, new CheckableViewHolder<>(itemView, listeners.checkListener));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem adapterItem) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(adapterItem, "item");

        LinkedActivityViewHolder linkedActivityViewHolder = (LinkedActivityViewHolder) holder;
        // Both casts are unchecked, so this delegate must only receive DorteNorGroup items and
        // holders it created itself; anything else throws ClassCastException.
        DorteNorGroup item = (DorteNorGroup) adapterItem;
        Intrinsics.checkParameterIsNotNull(item, "item");
        linkedActivityViewHolder.item = item;
        // Each child receives the group's state and expanded flag, so the nested rows render in
        // step with the group. This changes the child items themselves.
        for (TrainingActivityItem trainingActivityItem : item.items) {
            trainingActivityItem.setState(item.state);
            trainingActivityItem.expanded = item.expanded;
        }

        // The row is bound whether or not the group is expanded, so it never keeps what it
        // showed before.
        {
            linkedActivityViewHolder.disableLayoutTransition();
            // Rebinds the selector to this group on every bind, including when a recycled row
            // shows a new group.
            linkedActivityViewHolder.selector.bind(item);

            DorteNorGroup dorteNorGroup = linkedActivityViewHolder.item;
            if (dorteNorGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            // Any state other than DEFAULT shows the action buttons and container. The default
            // branch hides the container, checkbox, drag handle and overlay, so a row recycled
            // from a non-default group does not keep those controls.
            if (dorteNorGroup.state != TrainingActivityItem.ItemState.DEFAULT) {
                linkedActivityViewHolder.showActionButtons();
                View itemView = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                View frameLayout = (FrameLayout) itemView.findViewById(ViewIds.action_container);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "itemView.action_container");
                Intrinsics.checkParameterIsNotNull(frameLayout, "$this$show");
                frameLayout.setVisibility(View.VISIBLE);

            } else {
                View itemView = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                View frameLayout = (FrameLayout) itemView.findViewById(ViewIds.action_container);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "itemView.action_container");
                Intrinsics.checkParameterIsNotNull(frameLayout, "$this$gone");
                frameLayout.setVisibility(View.GONE);
                View itemView2 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                View linked_activities_checkbox = (BrandAwareCheckBox) itemView2.findViewById(ViewIds.linked_activities_checkbox);
                Intrinsics.checkExpressionValueIsNotNull(linked_activities_checkbox, "itemView.linked_activities_checkbox");
                Intrinsics.checkParameterIsNotNull(linked_activities_checkbox, "$this$gone");
                linked_activities_checkbox.setVisibility(View.GONE);
                View itemView3 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
                ImageView linked_activities_drag_handler = (ImageView) itemView3.findViewById(ViewIds.linked_activities_drag_handler);
                CommonHelpers.setupImageVisibility(linked_activities_drag_handler, "itemView.linked_activities_drag_handler", linked_activities_drag_handler, "$this$gone", View.GONE);
                View itemView4 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
                CommonHelpers.setupViewVisibility(itemView4, ViewIds.linked_activities_action_mode_overlay, "itemView.linked_activities_action_mode_overlay", "$this$gone", View.GONE);


            }

            View itemView5 = linkedActivityViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView5, "itemView");
            RecyclerView recyclerView = (RecyclerView) itemView5.findViewById(ViewIds.list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemView.list");
            // The nested list is set up only on a holder's first bind. Recycled holders keep their
            // layout manager, animator, decoration and adapter, so the divider decoration is not
            // added again on rebinds.
            if (recyclerView.getAdapter() == null) {
                View itemView6 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView6, "itemView");
                RecyclerView recyclerView2 = (RecyclerView) itemView6.findViewById(ViewIds.list);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "itemView.list");
                View itemView7 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView7, "itemView");
                Context context = itemView7.getContext();
                // LinearLayoutManager built from the row's context stacks the nested items
                // vertically.
                recyclerView2.setLayoutManager(new LinearLayoutManager(context));
                View itemView8 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView8, "itemView");
                RecyclerView recyclerView3 = (RecyclerView) itemView8.findViewById(ViewIds.list);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "itemView.list");
                recyclerView3.setItemAnimator(new DiaryItemAnimator());
                // The move, remove and action callbacks each hold this view holder and read its
                // current group only when fired. One set therefore serves every group the row
                // shows later.
                ItemMoveListener itemMoveListener = new ItemMoveListener(linkedActivityViewHolder);
                ItemRemovedListener itemRemovedListener = new ItemRemovedListener(linkedActivityViewHolder);
                ItemActionListener itemActionListener = new ItemActionListener(linkedActivityViewHolder);
                TrainingDetailsBuilder.Config config = linkedActivityViewHolder.viewHolderBuilder.config;
                // A new builder per row carries this row's callbacks and shares only the outer
                // builder's config. The removed listener is attached separately after
                // construction.
                TrainingDetailsBuilder builder = new TrainingDetailsBuilder(itemActionListener, itemMoveListener, null, config);
                builder.setItemRemovedListener(itemRemovedListener);
                linkedActivityViewHolder.adapter = new TrainingItemsAdapter(builder, linkedActivityViewHolder.listeners, null);

                View itemView9 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView9, "itemView");
                // The content spacing is read in pixels and passed negated to the divider
                // decoration; for example, 16 px becomes -16.
                int dimensionPixelSize = itemView9.getResources().getDimensionPixelSize(DimenRes.content_spacing);
                View itemView10 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView10, "itemView");
                ((RecyclerView) itemView10.findViewById(ViewIds.list)).addItemDecoration(new DividerItemDecoration(-dimensionPixelSize));
                View itemView11 = linkedActivityViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView11, "itemView");
                RecyclerView recyclerView4 = (RecyclerView) itemView11.findViewById(ViewIds.list);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "itemView.list");
                TrainingItemsAdapter adapter = linkedActivityViewHolder.adapter;
                // The adapter was assigned just above, so this throw cannot happen on this path.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                recyclerView4.setAdapter(adapter);
            }

            TrainingItemsAdapter adapter2 = linkedActivityViewHolder.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            DorteNor dorteNor = linkedActivityViewHolder.item;
            if (dorteNor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            // toMutableList creates a new list, so changes the nested adapter makes to its list do
            // not reach the group's own list.
            List list = CollectionsKt.toMutableList(dorteNor.items);
            Intrinsics.checkParameterIsNotNull(list, "items");
            adapter2.items = list;
            // notifyDataSetChanged redraws every nested row, because the old and new lists are not
            // diffed.
            adapter2.notifyDataSetChanged();
        }
    }

    public DorteNorAdapter(TrainingDetailsBuilder viewHolderBuilder, ViewHolderListeners<TrainingActivityItem, DorteNorGroup> listeners) {
        Intrinsics.checkParameterIsNotNull(viewHolderBuilder, "viewHolderBuilder");
        Intrinsics.checkParameterIsNotNull(listeners, "listeners");

        this.viewHolderBuilder = viewHolderBuilder;
        this.listeners = listeners;
    }
}
