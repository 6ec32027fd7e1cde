// The client activation card's refresh events: the card's presenter listens to them to load the client activation card again (an invitation went out).
package app.shared.fit.structure.presentation.widget.card.coach.activateclient.bus;

import rx.subjects.PublishSubject;

public final class ActivateClientRefreshBus {

    /** The events; they carry no data. */
    public static final PublishSubject<Void> events = PublishSubject.create();
}
