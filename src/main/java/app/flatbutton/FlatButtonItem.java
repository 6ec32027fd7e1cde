package app.flatbutton;

import activity.item.TrainingActivityItem;
import app.adapter.AdapterItem;

/**
 * The flat button row of a list (such as "complete day" under a day's activities): its text, and
 * the list's state, since the button shows only while the list is in its plain state.
 */
public final class FlatButtonItem implements AdapterItem {
    public static final int VIEW_TYPE = 8;

    public final String text;
    public TrainingActivityItem.ItemState state = TrainingActivityItem.ItemState.DEFAULT;

    public FlatButtonItem(String text) {
        this.text = text;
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
