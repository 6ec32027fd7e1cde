// A section title row of a list (e.g. "Joined" and "Other" above the groups of the group overview).
package app.common.structure.presentation.adapter.subheader;

import app.adapter.AdapterItem;

public final class SubHeaderItem implements AdapterItem {

    /** Sets the row apart from the other titles of its list. */
    public final int id;

    /** The title's string resource. */
    public final int titleResId;

    public SubHeaderItem(int id, int titleResId) {
        this.id = id;
        this.titleResId = titleResId;
    }

    @Override
    public long getItemId() {
        // Negative, so a title never takes the stable id of an item with a positive id.
        return -id;
    }

    @Override
    public int getViewType() {
        // The view type the lists register their header delegate under.
        return 1;
    }
}
