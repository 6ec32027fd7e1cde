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

import x2.j;
import x2.p;
import x2.t.g;
import x2.t.h;

/**
 * This class processes the loaded BodyMetrics: synced records are deleted by their
 * remote id, the others are saved, and the download is then reported
 */
public class BodyMetricsUploader implements j.f {

    public SyveVioDao bodyMetricsRemoteRepository;
    public SyveVioUseCase bodyMetricsLocalRepository;

    public j<BodyMetricsResult> loadBodyMetrics() {
        return bodyMetricsLocalRepository.fetchBodyMetrics();
    }

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;
        loadBodyMetrics()
                .c(new SyncBodyMetricsFunc())
                .i(singleSubscriber);
    }

    public class SyncBodyMetricsFunc implements g {

        @Override
        public Object call(Object syncResponse) {

            BodyMetricsResult syncResponse1 = (BodyMetricsResult) syncResponse;

            // Records are split on isSynced: synced ones are removed by remote id and the others
            // are saved.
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

            // The download timestamp comes from the server response, not the device clock.
            h syveVioSignal = createDownloadedSignal(syncResponse1.response.getTimestamp());

            j<Integer> deleteOp = new DeleteByRemoteIdOperation(syncedBodyMetrics).execute();
            j<Integer> saveOp = bodyMetricsRemoteRepository.saveEntities(unsyncedBodyMetrics);

            // The delete, save and signal are combined, and the signal stores the timestamp when
            // they complete.
            return j.p(deleteOp, saveOp, syveVioSignal)
                    .l(Schedulers.io())
                    .e(Schedulers.io());
        }
    }

    @NonNull
    public h createDownloadedSignal(Timestamp state) {
        // A null subscriber means this action only stores the timestamp and reports no duration.
        return new SyncAction(
                null,
                "bodymetrics downloaded",
                ActivityCountType.SYVEVIO,
                state
        );
    }
}
