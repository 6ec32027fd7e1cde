package app.ui.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

import velrato.android.common.structure.domain.sync.worker.SyncWorker

/**
 * Watches the works of a sync until all of them have finished, then stops watching and reports
 * once: a failed work to [onFailure] with the reason its worker gave, else a succeeded one to
 * [onSuccess], else (every work was cancelled) to [onCancel].
 */
class WorkStateObserver(
    private val liveData: LiveData<List<WorkInfo>>,
    private val onSuccess: () -> Unit,
    private val onFailure: ((result: SyncWorker.FailureReason) -> Unit)? = null,
    private val onCancel: ((workInfo: WorkInfo) -> Unit)? = null,
) : Observer<List<WorkInfo>> {

    override fun onChanged(workInfos: List<WorkInfo>?) {
        if (workInfos == null || workInfos.isEmpty() || workInfos.any { !it.state.isFinished }) {
            return
        }

        liveData.removeObserver(this)

        val failed = workInfos.firstOrNull { it.state == WorkInfo.State.FAILED }
        when {
            failed != null -> onFailure?.invoke(SyncWorker.FailureReason.fromData(failed.outputData))
            workInfos.any { it.state == WorkInfo.State.SUCCEEDED } -> onSuccess()
            else -> onCancel?.invoke(workInfos.first())
        }
    }
}
