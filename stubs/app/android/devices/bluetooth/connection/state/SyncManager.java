// Stand-in for the band SDK's sync manager (the SDK is not available): it tells whether the band is
// connected, as the band's Bluetooth connection (DeviceRepository) reports it; a test may set it too.
package app.android.devices.bluetooth.connection.state;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SyncManager {

    private static final BehaviorSubject<Boolean> connection = BehaviorSubject.create(false);

    public Observable<Boolean> observeConnection() {
        return connection;
    }

    /** Forgets the connection: a new sync waits for the band again. */
    public void reset() {
        connection.onNext(false);
    }

    /** What a test makes the band do: connect or drop. */
    public void setConnected(boolean connected) {
        connection.onNext(connected);
    }
}
