package velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.presenter

import app.workers.SyncWorkerManager
import velrato.android.common.structure.domain.sync.worker.SyncWorker

/**
 * The intake's loading screen: when the member changed a unit in the intake, the full sync runs
 * first; the screen goes on once it is over (or failed, which the next sync makes good).
 */
class LoadingIntakePresenter {

    lateinit var view: View
    lateinit var syncWorkerManager: SyncWorkerManager

    /** The schedule's events source, for the screens after the intake. */
    var scheduleEventRetrieveInteractor: app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor? = null

    fun onSyncFinished() {
        view.continueAfterLoadingAnimation()
    }

    interface View {
        fun continueAfterLoadingAnimation()
    }
}

/** The full sync is over: the loading screen may go on. */
class SyncSuccessAction(private val presenter: LoadingIntakePresenter) : () -> Unit {
    override fun invoke() = presenter.onSyncFinished()
}

/** The full sync failed: the loading screen goes on all the same (the next sync catches up). */
class SyncErrorAction(private val presenter: LoadingIntakePresenter) : (SyncWorker.FailureReason) -> Unit {
    override fun invoke(reason: SyncWorker.FailureReason) {
        app.util.CommonUtils.logDebug("Intake sync failed: " + reason.message)
        presenter.onSyncFinished()
    }
}
