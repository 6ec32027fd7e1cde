// The band sync's component: the app component plus the objects a band sync service works with.
package app.core.device.hardware.di.component;

import android.app.Application;

import app.analytics.events.AnalyticsTracker;
import app.core.device.hardware.ble.connection.DeviceRepository;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ActivityRepository;
import app.core.device.hardware.watch.protocol.band.sync.data.model.SleepRepository;
import app.device.sync.ProgressCalculator;
import app.device.sync.SyncState;
import app.di.providers.scope.AppComponent;
import app.syvevio.dao.SyveVioDao;
import user.profile.UserProfile;

/**
 * Built per sync service (SyncService.createComponent) on top of the app component; each device's
 * service builds its own, with the application it runs in.
 */
public abstract class SyncComponent implements AppComponent {

    public Application application;

    public abstract DeviceRepository deviceRepository();

    public abstract SyncState syncState();

    public abstract UserProfile userProfile();

    public abstract ActivityRepository activityRepository();

    public abstract SyveVioDao syveVioDao();

    public abstract SleepRepository sleepRepository();

    public abstract ProgressCalculator progressCalculator();

    public abstract AnalyticsTracker analyticsTracker();
}
