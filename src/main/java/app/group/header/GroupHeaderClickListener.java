/*
 * Handles a tap on the header's row of profile pictures by emitting the holder's current
 * GroupMemberItem on GroupDetailBus.ApiExecutor.membersClicked. That subject is reached through
 * the class, not through the holder's bus instance, and the holder's bus field is only checked for
 * null.
 */
package app.group.header;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.group.GroupDetailBus;
import app.group.header.GroupHeaderDelegate.GroupHeaderViewHolder;
import app.group.members.model.GroupMemberItem;

public final class GroupHeaderClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final GroupHeaderViewHolder holder;

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        GroupHeaderViewHolder groupHeaderViewHolder = this.holder;
        GroupDetailBus groupDetailBus = groupHeaderViewHolder.groupDetailBus;
        // A null bus or a null item ends in an uninitialized-property exception that names the
        // field, rather than in a silent no-op.
        if (groupDetailBus != null) {
            GroupMemberItem groupMemberItem = groupHeaderViewHolder.item;
            if (groupMemberItem != null) {
                Intrinsics.checkParameterIsNotNull(groupMemberItem, "item");
                GroupDetailBus.ApiExecutor.membersClicked.onNext(groupMemberItem);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("groupDetailBus");
        throw null;
    }

    public GroupHeaderClickListener(GroupHeaderViewHolder groupHeaderViewHolder) {
        super(1);
        this.holder = groupHeaderViewHolder;
    }
}
