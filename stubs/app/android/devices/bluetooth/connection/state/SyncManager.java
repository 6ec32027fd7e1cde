// Stand-in for the band SDK's sync manager (the SDK is not available): it tells whether the band is
// connected; a test sets that, since no band is ever reached.
package app.android.devices.bluetooth.connection.state;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SyncManager {

    private BehaviorSubject<Boolean> connection = BehaviorSubject.create(false);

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
