package app.adapter;

/**
 * An item of a list that an adapter shows through the delegate registered for its view type.
 */
public interface AdapterItem {

    /** A stable id, unique within the list. */
    long getItemId();

    /** The key of the delegate that creates and binds this item's view. */
    int getViewType();

    /** The view type under the name the Kotlin screens call it by. */
    default int viewType() {
        return getViewType();
    }

    /** The stable id under the name the Kotlin adapters read it by (as {@link #getItemId()}). */
    default long getId() {
        return getItemId();
    }
}
