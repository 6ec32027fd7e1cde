package heartrate;

/**
 * What the heart-rate band's connection goes through while the measuring screen waits for it: the
 * band is connected, then its measuring is being switched on.
 */
public final class HeartRateEvents {

    public static final rx.subjects.PublishSubject<Void> connectedSubject = rx.subjects.PublishSubject.create();

    public static final rx.subjects.PublishSubject<Void> activatingSubject = rx.subjects.PublishSubject.create();

    private HeartRateEvents() {
    }
}
