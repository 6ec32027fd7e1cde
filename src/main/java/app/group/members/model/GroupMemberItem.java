/*
 * Adapter item for the group header. It carries a group id, a private flag, an optional
 * description and a non-null member list, and reports a fixed id and view type.
 */
package app.group.members.model;

import velrato.android.common.structure.domain.api.groupmember.jsonmodel.GroupMemberJsonModel;

import java.util.List;

import app.adapter.AdapterItem;
import kotlin.jvm.internal.Intrinsics;

public final class GroupMemberItem implements AdapterItem {
    public final int groupId;
    public final boolean isPrivate;
    public final String description;
    public final List<GroupMemberJsonModel> members;

    /* Overrides */

    @Override
    public long getItemId() {
        // Integer.MIN_VALUE widened to long gives the constant id -2147483648, shared by every
        // instance.
        return Integer.MIN_VALUE;
    }

    @Override
    public int getViewType() {
        // 0 is the key under which GroupHeaderDelegates registers GroupHeaderDelegate.
        return 0;
    }

    public GroupMemberItem(int groupId, boolean isPrivate, String description, List<GroupMemberJsonModel> members) {
        // description may be null, but members may not.
        Intrinsics.checkParameterIsNotNull(members, "members");
        this.groupId = groupId;
        this.isPrivate = isPrivate;
        this.description = description;
        this.members = members;
    }
}
