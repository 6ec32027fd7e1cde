/*
 * Lists the background sync jobs; its single entry pairs a unique work name with the
 * IABPaymentSyncWorker class through a SyncWorkerType.
 */
package app.workers;

import velrato.android.common.structure.domain.sync.worker.IABPaymentSyncWorker;

public enum SyncWorkType {
    IAB_PAYMENT_SYNC(new SyncWorkerManager.SyncWorkerType("iab_payment_sync", IABPaymentSyncWorker.class));

    public final SyncWorkerManager.SyncWorkerType type;

    SyncWorkType(SyncWorkerManager.SyncWorkerType syncWorkerType) {
        this.type = syncWorkerType;
    }

    public final SyncWorkerManager.SyncWorkerType getType() {
        return this.type;
    }
}
