// The coach registration's bus: the coach's basic info step posts on it once its fields are valid, so the registration goes on to the next step.
package app.main.gym.structure.presentation.screen.coach.events.registration.state.bus;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class RegisterNewCoachBus {

    /** The registration's events (they carry no data). */
    public static final RegisterNewCoachBus events = new RegisterNewCoachBus();

    private final PublishSubject<Void> subject = PublishSubject.create();

    public void post(Void event) {
        subject.onNext(event);
    }

    /** The posted events, for the step that follows. */
    public Observable<Void> observe() {
        return subject;
    }
}
