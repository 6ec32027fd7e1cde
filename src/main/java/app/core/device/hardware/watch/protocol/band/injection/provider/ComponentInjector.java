// Hands out the objects the band sync shares across the app (its presenter).
package app.core.device.hardware.watch.protocol.band.injection.provider;

import android.app.Application;

import app.device.sync.DeviceSyncPresenter;
import app.device.sync.SyncPresenter;

/**
 * The band sync's presenter lives as long as the app: the sync service and the device screens of
 * one application share it.
 */
public final class ComponentInjector {

    private static Application owner;
    private static DeviceSyncPresenter syncPresenter;

    private ComponentInjector() {
    }

    public static synchronized SyncPresenter getSyncPresenter(Application application) {
        if (syncPresenter == null || owner != application) {
            owner = application;
            syncPresenter = new DeviceSyncPresenter();
        }
        return syncPresenter;
    }
}
