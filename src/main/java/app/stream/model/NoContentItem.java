/*
 * Adapter item that carries an icon plus either a string resource id or a plain message for
 * NoContentFactory to show.
 */
package app.stream.model;

import app.adapter.AdapterItem;

/**
 * A stream item that encapsulates a message.
 */
public final class NoContentItem implements AdapterItem {

    /**
     * Null unless the first constructor was used. NoContentFactory gives it precedence over
     * message.
     */
    public Integer titleResId;
    public String message;
    public int icon;

    public NoContentItem(int messageResId, int icon) {
        titleResId = messageResId;
        this.icon = icon;
    }

    public NoContentItem(String message, int icon) {
        this.message = message;
        this.icon = icon;
    }

    @Override
    public long getItemId() {
        // Every NoContentItem returns the same id, 2147483643, so no two of them are told apart by
        // id.
        return Integer.MAX_VALUE - 4;
    }

    @Override
    public int getViewType() {
        // This view type maps to NoContentFactory in StreamAdapter.
        return Integer.MAX_VALUE - 4;
    }
}
