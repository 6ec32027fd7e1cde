// The progress tracker's event bus: tells the progress screens that body metric values changed.
package app.core.common.structure.presentation.tracker;

import rx.subjects.PublishSubject;

/**
 * One bus for every progress screen (the value input, the metric detail, the body composition):
 * a saved value is announced on {@link Events#refreshSubject}, and the screens that show values
 * load them again.
 */
public final class BaseProgressTrackerBus {

    /** The shared bus; the presenters create it on first use. */
    public static BaseProgressTrackerBus instance;

    /** The bus's subjects, shared by every instance. */
    public static final Events events = new Events();

    public static BaseProgressTrackerBus getInstance() {
        if (instance == null) {
            instance = new BaseProgressTrackerBus();
        }
        return instance;
    }

    public static final class Events {
        /** Emits whenever body metric values were added, changed or deleted. */
        public final PublishSubject<Object> refreshSubject = PublishSubject.create();
    }
}
