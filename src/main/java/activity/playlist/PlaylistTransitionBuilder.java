package activity.playlist;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Build a transition, keeping any current transition alive.
 *
 * @param previous the previous item, see {@link TransitionItem#previous}
 * @param next the next item, see {@link TransitionItem#next}
 */
public final class PlaylistTransitionBuilder extends Lambda<TransitionItem> implements Function2<PlaylistItem, PlaylistItem, TransitionItem> {
    public final Playlist playlist;

    public PlaylistTransitionBuilder(Playlist playlist) {
        super(2);
        this.playlist = playlist;
    }

    @Override
    public TransitionItem invoke(PlaylistItem previous, PlaylistItem next) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        Intrinsics.checkParameterIsNotNull(next, "next");

        // If available, get the current transition.
        // A "current transition" exists if its previous item is the same rep of the same activity.
        Object objec = null;
        // The first transition whose previous item has the same activity and rep number counts as
        // the current one.
        for (Object element : playlist.items) {
            PlaylistItem item = (PlaylistItem) element;
            boolean match = false;
            if (item instanceof TransitionItem) {
                PlaylistItem currentPrevious = ((TransitionItem) item).previous;
                boolean matchingActivity = previous.isSameActivity(currentPrevious);

                boolean matchingRepNumber = false;
                // A rep number matches only when both previous items are RepsItems, so a duration
                // item never finds a current transition.
                if (previous instanceof RepsItem && currentPrevious instanceof RepsItem) {
                    matchingRepNumber = ((RepsItem) previous).repNumber == ((RepsItem) currentPrevious).repNumber;
                }

                if (matchingActivity && matchingRepNumber) {
                    match = true;
                }
            }
            if (match) {
                objec = element;
                break;
            }
        }

        TransitionItem currentTransition = (TransitionItem) objec;
        TransitionItem newTransition = new TransitionItem(previous, next);

        if (currentTransition != null) {
            // Keep the current timer position if the current transition has already started and hasn't finished.
            boolean keepTimeData = !currentTransition.finished && currentTransition.remainingSeconds > 0 && currentTransition.remainingSeconds < currentTransition.initialSeconds;
            if (keepTimeData) {
                // Keeps the elapsed time rather than the remaining time. Example: old 30 s with 10
                // s left and new 45 s gives 45 - 30 + 10 = 25 s. Clamped at 0 when the new
                // transition is shorter than the time already elapsed.
                newTransition.remainingSeconds = Math.max(0, newTransition.initialSeconds - currentTransition.initialSeconds + currentTransition.remainingSeconds);
            } else {
                // Copies the finished state; setFinished also resets remainingSeconds to the full
                // length.
                newTransition.setFinished(currentTransition.finished);
            }
        }

        return newTransition;
    }
}
