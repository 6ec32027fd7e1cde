package app.ui.list;

/**
 * A view holder that hosts one list item and can update it in place. The item animator calls
 * {@link #refresh()} for an UPDATED change instead of rebinding the row, and the adapter calls
 * {@link #recycle()} when the row leaves the screen. A host that keeps no state of the kind named
 * leaves the method as it is.
 */
public interface ListItemHost {

    /** Redraws the state that can change while the row stays bound (for example a checkbox). */
    default void refresh() {
    }

    /** Resets what the row shows before its view is reused for another item. */
    default void recycle() {
    }
}
