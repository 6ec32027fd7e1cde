/*
 * Click handler for a group card that opens the detail screen of whichever group the holder is
 * currently bound to.
 */
package app.home.cards;

import android.view.View;

import app.explore.events.AppNavigator;
import app.home.groups.GroupCardItem;
import kotlin.jvm.internal.Intrinsics;

public final class GroupCardClickListener implements View.OnClickListener {
    public final GroupCardDelegate.GroupCardViewHolder viewHolder;

    public GroupCardClickListener(GroupCardDelegate.GroupCardViewHolder groupCardViewHolder) {
        this.viewHolder = groupCardViewHolder;
    }

    @Override
    public final void onClick(View view) {
        GroupCardDelegate.GroupCardViewHolder holder = this.viewHolder;
        AppNavigator navigator = holder.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        GroupCardItem item = holder.item;
        // The item is read from the holder when the click happens, not when the listener is made,
        // so a recycled holder opens the group it now shows. A click before any bind throws
        // UninitializedPropertyAccessException.
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        navigator.openGroupDetail(item.id);
    }
}
