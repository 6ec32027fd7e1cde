package app.home.groups;

import app.adapter.AdapterItem;

/** A group on the community groups card: its id, title and picture. */
public final class GroupCardItem implements AdapterItem {

    public static final int VIEW_TYPE = 0x67726f1;

    public final int id;
    public final String title;
    public final String imageUrl;

    public GroupCardItem(int id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public long getItemId() {
        return id;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
