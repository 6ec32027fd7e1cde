/*
 * Acts as the creation logic of a Single. On subscribe it fetches body metrics with their
 * response, splits them by the synced flag, and runs the deletion and the save together. Records
 * flagged synced are removed by remote id and the rest are saved through the repository. The zip
 * combiner then records the response's timestamp as the last SYVEVIO sync and emits 0 to the
 * subscriber, and both writes run on the IO scheduler.
 */
package app.sync.task.syvevio;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.dao.SyveVioDao;
import app.syvevio.dao.op.DeleteByRemoteIdOperation;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.units.Timestamp;
import syvevio.usecase.SyveVioUseCase;
import syvevio.usecase.result.BodyMetricsResult;

import rx.schedulers.Schedulers;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * This class processes the loaded BodyMetrics: synced records are deleted by their
 * remote id, the others are saved, and the download is then reported
 */
public class BodyMetricsUploader implements Single.OnSubscribe {

    public SyveVioDao bodyMetricsRemoteRepository;
    public SyveVioUseCase bodyMetricsLocalRepository;

    public Single<BodyMetricsResult> loadBodyMetrics() {
        return bodyMetricsLocalRepository.fetchBodyMetrics();
    }

    @Override
    public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        // Errors from the fetch or from either write reach the subscriber through the flatMapped
        // single.
        loadBodyMetrics()
                .flatMap(new SyncBodyMetricsFunc())
                .subscribe(singleSubscriber);
    }

    public class SyncBodyMetricsFunc implements Func1 {

        @Override
        public Object call(Object syncResponse) {

            BodyMetricsResult syncResponse1 = (BodyMetricsResult) syncResponse;

            List<SyveVio> localBodyMetrics = syncResponse1.bodyMetrics;
            List<SyveVio> syncedBodyMetrics = new ArrayList<>();
            List<SyveVio> unsyncedBodyMetrics = new ArrayList<>();

            for (int i = 0; i < localBodyMetrics.size(); i++) {
                SyveVio syveVio = localBodyMetrics.get(i);
                if (syveVio.isSynced) {
                    syncedBodyMetrics.add(syveVio);
                } else {
                    unsyncedBodyMetrics.add(syveVio);
                }

            }

            // Built for each response, so the recorded time is the server's timestamp rather than
            // the time of construction.
            Func2 syveVioSignal = createDownloadedSignal(syncResponse1.response.getTimestamp());

            Single<Integer> deleteOp = new DeleteByRemoteIdOperation(syncedBodyMetrics).toObservable();
            Single<Integer> saveOp = bodyMetricsRemoteRepository.saveEntities(unsyncedBodyMetrics);

            // zip waits for both counts, then calls the SyncAction's two-argument form, which
            // ignores them.
            return Single.zip(deleteOp, saveOp, syveVioSignal)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }
    }

    @NonNull
    public Func2 createDownloadedSignal(Timestamp state) {
        return new SyncAction(
                null,
                "bodymetrics downloaded",
                ActivityCountType.SYVEVIO,
                state
        );
    }
}
