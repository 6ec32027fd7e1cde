package activity.playlist;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A list of {@link PlaylistItem}s and a cursor into the set (see {@link #index}).
 */
public final class Playlist {

    public int index;

    public final List<PlaylistItem> items;

    // MARK: - Initializers

    public Playlist(List<? extends PlaylistItem> playerItems) {
        // Fails fast on a null list; the list is stored as given, not copied, so later changes to
        // it show up here.
        Intrinsics.checkParameterIsNotNull(playerItems, "playerItems");

        this.items = (List<PlaylistItem>) playerItems;
    }

    /**
     * The current item at {@link #index}.
     */
    public final PlaylistItem current() {
        // Throws when the list is empty or index is out of range; nothing here clamps index.
        return items.get(index);
    }

    /**
     * Moves the {@link #index cursor} to the item identified by a {@code repNumber} and an {@code activityId}.
     *
     * @param repNumber the rep number, if any
     * @param activityId the ID of the activity for the item
     *
     * @return true if the item was found, false if not
     */
    public final boolean selectItem(long activityId, int repNumber) {
        // Stays -1 until an item matches, and the first match returns at once, so only the first
        // matching item is ever selected.
        int itemIndex = -1;
        int index = 0;

        for (PlaylistItem item : items) {
            if (item instanceof RepsItem) {
                boolean match = false;
                if (repNumber == ((RepsItem) item).repNumber) {
                    // A null activity id never matches, even when the rep number does.
                    Long id = item.activity.getActivity().id;
                    match = id != null && id.longValue() == activityId;
                }

                if (match) {
                    itemIndex = index;
                }
            } else if (item instanceof DurationItem) {
                Long id = item.activity.getActivity().id;
                if (id != null && id.longValue() == activityId) {
                    itemIndex = index;
                }
            }

            if (itemIndex >= 0) {
                // If the index that we're moving to is not the currently selected index then reset the current transition.
                if (this.index != itemIndex) {
                    // Reset the countdown of the current transition.
                    PlaylistItem current = current();
                    TransitionItem currentTransition = current instanceof TransitionItem ? (TransitionItem) current : null;
                    if (currentTransition != null) {
                        currentTransition.remainingSeconds = currentTransition.initialSeconds;
                    }
                }

                this.index = itemIndex;

                return true;
            }

            index++;
        }

        return false;
    }
}
