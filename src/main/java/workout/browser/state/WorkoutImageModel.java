package workout.browser.state;

import app.workout.adapter.item.WorkoutItem;
import rx.subjects.PublishSubject;
import workout.filter.WorkoutFilter;

/**
 * The workout browser's event bus. The lists and cards of the browser publish what the user did
 * on these shared subjects and the browser screen subscribes to them, so the subjects are static
 * and every instance is only a handle that screens and holders keep.
 */
public final class WorkoutImageModel {

    /** A workout card was tapped; carries the tapped {@link WorkoutItem}. */
    public static final PublishSubject<WorkoutItem> workoutListItemClickedEvent = PublishSubject.create();
    /** The same subject, under the name its event had on the bus. */
    public static final PublishSubject<WorkoutItem> sOnWorkoutListItemClicked = workoutListItemClickedEvent;

    /** A "show all" card was tapped; carries its {@link WorkoutFilter}. */
    public static final PublishSubject<WorkoutFilter> showAllClickedEvent = PublishSubject.create();
    /** The same subject, under the name its event had on the bus. */
    public static final PublishSubject<WorkoutFilter> sOnShowAllClicked = showAllClickedEvent;

    /** The "create workout" card was tapped; no payload. */
    public static final PublishSubject<Object> createWorkoutClickedEvent = PublishSubject.create();
    /** The same subject, under the name its event had on the bus. */
    public static final PublishSubject<Object> sOnCreateWorkoutClicked = createWorkoutClickedEvent;

    /** The search results list started to be dragged; no payload. */
    public static final PublishSubject<Object> sOnWorkoutListScrolled = PublishSubject.create();

    /** The search results have been loaded and shown; no payload. */
    public static final PublishSubject<Object> sOnSearchResultWorkoutsLoaded = PublishSubject.create();

    /** Hands the event to every current subscriber of the subject. */
    public static <T> void publishEvent(PublishSubject<T> subject, T event) {
        subject.onNext(event);
    }
}
