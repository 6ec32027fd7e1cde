package activity.playlist;

import android.util.Pair;

import app.model.ObservableLoader;

import x2.z.a;

/**
 * Publishes player events.
 */
public class PlayerBus extends ObservableLoader {

    /**
     * Updated duration items.
     */
    public static final a<DurationItem> durationBus = a.r();

    /**
     * Updated reps items.
     */
    public static final a<RepsItem> repsBus = a.r();

    /**
     * Never posted to by the methods shown here; subscribers get values only from code elsewhere.
     */
    public static final a<Integer> countBus = a.r();

    public static final a<Pair<PlaylistItem, PlaylistItem>> pairBus = a.r();

    /**
     * Updated transition items.
     */
    public static final a<TransitionItem> transitionBus = a.r();

    public static final a<Void> voidBus = a.r();

    public void postDuration(DurationItem item) {
        // Posts through the shared static subject, so every PlayerBus instance publishes to the
        // same subscribers.
        durationBus.h.b(item);
    }

    public void postReps(RepsItem item) {
        repsBus.h.b(item);
    }
}
