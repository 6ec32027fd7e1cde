// Ends a band sync once its activities were saved: forgets them, resets the presenter and stops the service.
package app.device.sync;

import app.util.CommonUtils;
import rx.functions.Action1;

/**
 * Runs after SyncDataAction's save flows finished. The collected days were saved, so they are
 * dropped, the presenter's progress is reset and the connection is closed.
 */
public class SyncCompletedAction implements Action1<Object> {

    public final SyncService service;

    public SyncCompletedAction(SyncService service) {
        this.service = service;
    }

    @Override
    public void call(Object savedFlows) {
        CommonUtils.logMessage("SyncService", "band data saved (" + savedFlows + " flows)");
        service.activities.clear();
        service.detailedActivities.clear();
        service.controller.reset();
        // The device's service records this moment as its last sync.
        service.injectComponent();
        service.stopService();
    }
}
