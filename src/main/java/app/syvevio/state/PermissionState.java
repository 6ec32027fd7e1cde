package app.syvevio.state;

import app.model.ObservableLoader;

public class PermissionState extends ObservableLoader {

    public static PermissionState instance;

    /**
     * Shared stream that request results are subscribed through.
     */
    public static final x2.z.a<Void> sOnRequestPermissionsResultObservable = x2.z.a.r();
}
