package app.workout.adapter.items;

import app.adapter.AdapterItem;

/**
 * The data-less card at the head of the user's own workouts: the "create workout" card that the
 * workout adapter binds through its create delegate.
 */
public final class FilterHeaderItem implements AdapterItem {
    /** The view type the workout adapter binds the create card under. */
    public static final int VIEW_TYPE = 1;

    @Override
    public long getItemId() {
        // One such card per list; kept clear of workout ids, which are positive row ids.
        return -1L;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
