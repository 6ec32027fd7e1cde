/*
 * Holds one group's id, name, avatar and joined flag as a list adapter item, using the group id as
 * its item id.
 */
package app.groups.entity;

import app.adapter.AdapterItem;

public class GroupItem implements AdapterItem {
    public int groupId;
    public final String name;
    public final String avatar;
    public final boolean joined;

    public GroupItem(int groupId, String name, String avatar, boolean joined) {
        this.groupId = groupId;
        this.name = name;
        this.avatar = avatar;
        this.joined = joined;
    }

    @Override
    public long getItemId() {
        return (long) groupId;
    }

    @Override
    public int getViewType() {
        // Every group item reports the same view type, so the adapter renders all of them with one
        // row type.
        return 2;
    }
}
