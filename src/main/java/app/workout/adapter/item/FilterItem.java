package app.workout.adapter.item;

import app.adapter.AdapterItem;
import workout.filter.WorkoutFilter;

/**
 * The "show all" card at the end of a workout row: tapping it opens the search results for its
 * filter.
 */
public final class FilterItem implements AdapterItem {
    /** The view type the workout adapters bind "show all" cards under. */
    public static final int VIEW_TYPE = 2;

    public final WorkoutFilter filter;

    public FilterItem(WorkoutFilter filter) {
        this.filter = filter;
    }

    @Override
    public long getItemId() {
        // Kept clear of workout ids, which are local row ids counting up from 1.
        return Long.MIN_VALUE + filter.hashCode();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilterItem && filter.equals(((FilterItem) other).filter);
    }

    @Override
    public int hashCode() {
        return filter.hashCode();
    }
}
