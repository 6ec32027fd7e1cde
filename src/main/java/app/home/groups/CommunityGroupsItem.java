package app.home.groups;

import java.util.List;

import app.adapter.AdapterItem;

/** The community groups card of a home list: the member's groups, as the card's own items. */
public final class CommunityGroupsItem implements AdapterItem {

    public static final int VIEW_TYPE = 0x67726f2;

    public final List<AdapterItem> groups;

    public CommunityGroupsItem(List<AdapterItem> groups) {
        this.groups = groups;
    }

    @Override
    public long getItemId() {
        return VIEW_TYPE;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
