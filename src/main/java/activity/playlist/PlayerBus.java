package activity.playlist;

import android.util.Pair;

import app.model.ObservableLoader;

import rx.subjects.PublishSubject;

/**
 * Publishes player events.
 */
public class PlayerBus extends ObservableLoader {

    /**
     * Updated duration items.
     */
    public static final PublishSubject<DurationItem> durationBus = PublishSubject.create();

    /**
     * Updated reps items.
     */
    public static final PublishSubject<RepsItem> repsBus = PublishSubject.create();

    /**
     * Never posted to by the methods shown here; subscribers get values only from code elsewhere.
     */
    public static final PublishSubject<Integer> countBus = PublishSubject.create();

    public static final PublishSubject<Pair<PlaylistItem, PlaylistItem>> pairBus = PublishSubject.create();

    /**
     * Updated transition items.
     */
    public static final PublishSubject<TransitionItem> transitionBus = PublishSubject.create();

    /** The playlist that has played to its end. */
    public static final PublishSubject<Playlist> voidBus = PublishSubject.create();

    /** The one bus the player's widgets share. */
    public static final PlayerBus INSTANCE = new PlayerBus();

    /** The same bus, under the name the strength widget's skip button posts to. */
    public static final PlayerBus shared = INSTANCE;

    /** Taps on an exercise group's skip button. */
    public final PublishSubject<Void> exerciseGroupClicked = PublishSubject.create();

    /** Taps on the cardio data widget's values. */
    public static final PublishSubject<Void> cardioDataClickSubject = PublishSubject.create();

    public void postDuration(DurationItem item) {
        // Posts through the shared static subject, so every PlayerBus instance publishes to the
        // same subscribers.
        durationBus.onNext(item);
    }

    public void postReps(RepsItem item) {
        repsBus.onNext(item);
    }
}
