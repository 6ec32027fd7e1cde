// The client activation card's dismiss events: the card's presenter listens to them to hide the client activation card (the client is activated).
package app.shared.fit.structure.presentation.widget.card.coach.activateclient.bus;

import rx.subjects.PublishSubject;

public final class ActivateClientDismissBus {

    /** The events; they carry no data. */
    public static final PublishSubject<Void> events = PublishSubject.create();
}
