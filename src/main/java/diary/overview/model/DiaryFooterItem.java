package diary.overview.model;

import app.adapter.AdapterItem;

/**
 * The row closing the diary list, drawn by the calendar-end delegate (view type 10).
 */
public final class DiaryFooterItem implements AdapterItem {
    public static final int VIEW_TYPE = 10;

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + VIEW_TYPE;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
