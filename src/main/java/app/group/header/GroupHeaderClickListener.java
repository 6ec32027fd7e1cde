package app.group.header;

import android.view.View;

import t1.Unit;
import t1.v.b.Function1;
import t1.v.c.Intrinsics;
import t1.v.c.Lambda;

import app.group.GroupDetailBus;
import app.group.header.GroupHeaderDelegate.GroupHeaderViewHolder;
import app.group.members.model.GroupMemberItem;

/**
 * Click on the profile picture row; posts the header item to the members-clicked channel.
 */
public final class GroupHeaderClickListener extends Lambda implements Function1<View, Unit> {
    public final GroupHeaderViewHolder holder;

    @Override
    public Unit invoke(View it) {
        Intrinsics.f(it, "it");
        GroupHeaderViewHolder groupHeaderViewHolder = this.holder;
        GroupDetailBus groupDetailBus = groupHeaderViewHolder.groupDetailBus;
        // Throws if the bus or the bound item is missing, so it must only run after binding.
        if (groupDetailBus != null) {
            GroupMemberItem groupMemberItem = groupHeaderViewHolder.item;
            if (groupMemberItem != null) {
                Intrinsics.f(groupMemberItem, "item");
                GroupDetailBus.ApiExecutor.membersClicked.b(groupMemberItem);
                return Unit.INSTANCE;
            }
            Intrinsics.m("item");
            throw null;
        }
        Intrinsics.m("groupDetailBus");
        throw null;
    }

    public GroupHeaderClickListener(GroupHeaderViewHolder groupHeaderViewHolder) {
        super(1);
        this.holder = groupHeaderViewHolder;
    }
}
