/*
 * LiveData observer of WorkManager job states. Once a job in the watched list is neither running
 * nor enqueued, it detaches itself and asks SyncWorkerManager to enqueue unique one-time work of
 * the stored type.
 */
package app.workers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

public final class WorkCompletionObserver implements Observer {
    public final SyncWorkerManager manager;
    public final LiveData liveData;
    public final SyncWorkerManager.SyncWorkerType workerType;

    public WorkCompletionObserver(SyncWorkerManager syncWorkerManager, LiveData liveData, SyncWorkerManager.SyncWorkerType syncWorkerType) {
        this.manager = syncWorkerManager;
        this.liveData = liveData;
        this.workerType = syncWorkerType;
    }

    public void onChanged(Object obj) {
        List<WorkInfo> list = (List) obj;
        for (WorkInfo workInfo : list) {
            // Each such entry repeats both steps, so two finished entries give two enqueue calls;
            // an empty list changes nothing.
            if (!(workInfo.getState() == WorkInfo.State.RUNNING || workInfo.getState() == WorkInfo.State.ENQUEUED)) {
                this.liveData.removeObserver(this);
                this.manager.enqueueUniqueOneTime(this.workerType);
            }
        }
    }
}
