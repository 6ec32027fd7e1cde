/*
 * Holds a static instance slot and one shared PublishSubject that emits Void signals.
 */
package app.syvevio.state;

import app.model.ObservableLoader;

public class PermissionState extends ObservableLoader {

    public static PermissionState instance;

    public static final rx.subjects.PublishSubject<Void> sOnRequestPermissionsResultObservable = rx.subjects.PublishSubject.create();
}
