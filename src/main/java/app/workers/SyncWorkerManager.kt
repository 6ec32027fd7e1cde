package app.workers

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import velrato.android.common.structure.domain.sync.worker.SyncWorker

/**
 * Hands the app's syncs to WorkManager. Each kind of sync ([SyncWorkerType]) is one unique work,
 * named by the type's name, so at most one chain of that sync exists at a time; the returned
 * live data follows the states of that unique work.
 */
class SyncWorkerManager {

    /** Set by the component that creates the manager. */
    lateinit var context: Context

    /**
     * A kind of sync: the unique work name, the worker that runs it, and the mode handed to the
     * worker as input data.
     */
    data class SyncWorkerType @JvmOverloads constructor(
        val name: String,
        val workerClass: Class<out SyncWorker>,
        val syncMode: SyncMode = SyncMode.DEFAULT,
    )

    private val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    /**
     * Enqueues one run of the sync under its unique name, resolving a clash with a pending run of
     * the same sync by [policy].
     */
    @JvmOverloads
    fun enqueueUniqueOneTime(
        type: SyncWorkerType,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
    ): LiveData<List<WorkInfo>> {
        val inputData = Data.Builder()
            .putString(SyncWorker.KEY_SYNC_MODE, type.syncMode.type)
            .build()
        val request = OneTimeWorkRequest.Builder(type.workerClass)
            .setInputData(inputData)
            .addTag(type.name)
            .build()

        workManager.enqueueUniqueWork(type.name, policy, request)

        return workManager.getWorkInfosForUniqueWorkLiveData(type.name)
    }

    /**
     * Starts the sync now. When the same sync is already pending, that run is kept and followed
     * instead of starting a second one.
     */
    @JvmOverloads
    fun startSync(
        type: SyncWorkerType,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,
    ): LiveData<List<WorkInfo>> = enqueueUniqueOneTime(type, policy)

    /** The same as [startSync], under the name some callers use. */
    @JvmOverloads
    fun performSyncWork(
        type: SyncWorkerType,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,
    ): LiveData<List<WorkInfo>> = startSync(type, policy)

    /** The same as [startSync], under the name some callers use. */
    @JvmOverloads
    fun enqueueSyncWork(
        type: SyncWorkerType,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,
    ): LiveData<List<WorkInfo>> = startSync(type, policy)

    /**
     * Schedules a run of the sync after the pending one of the same sync, if any, so that what
     * changed while that run was going is synced too; with none pending it runs now.
     */
    @JvmOverloads
    fun scheduleSync(
        type: SyncWorkerType,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.APPEND,
    ): LiveData<List<WorkInfo>> = enqueueUniqueOneTime(type, policy)
}
