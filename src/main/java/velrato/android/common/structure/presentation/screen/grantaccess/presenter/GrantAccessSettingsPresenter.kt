// Presenter of the grant-access settings screen: shows until when the support team may access the account, and grants or revokes that access.
package velrato.android.common.structure.presentation.screen.grantaccess.presenter

import app.analytics.events.AnalyticsTracker
import app.units.Timestamp
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GrantAccessSettingsPresenter {

    interface View2 {
        fun showAccessGranted(accessUntil: Timestamp)
        fun showAccessNotGranted()
        fun showError(error: String)
        fun fadeInError()
        fun fadeOutError()
        fun showLoader()
        fun hideLoader()
        fun fadeInAccessDetails()
        fun fadeOutAccessDetails()
        fun showSavingDialog()
        fun hideSavingDialog()
        fun showGrantAccessPromptDialog()
        fun showRevokeAccessPromptDialog()
    }

    lateinit var view: View2
    lateinit var requester: GrantAccessRequester
    lateinit var analyticsInteractor: AnalyticsTracker

    /** The error text shown when granting or revoking fails. */
    lateinit var saveErrorMessage: String

    val subscriptions = CompositeSubscription()

    fun attach(view: View2) {
        this.view = view
    }

    /** The current access end, read on the main thread's behalf in the background. */
    fun requestAccessStatus(): Single<Timestamp> =
        requester.accessUntil()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** The status arrived: shows the details and whether access still runs. */
    fun onAccessStatus(accessUntil: Timestamp) {
        view.hideLoader()
        view.fadeOutError()
        view.fadeInAccessDetails()
        showAccess(accessUntil)
    }

    /** The status could not be read: shows the no-connection notice instead of the details. */
    fun onAccessStatusError() {
        view.hideLoader()
        view.fadeOutAccessDetails()
        view.fadeInError()
    }

    fun grantAccess() {
        save(requester.grantAccess())
    }

    fun denyAccessAndAcknowledgeRevocation() {
        save(requester.revokeAccess())
    }

    private fun save(request: Single<Timestamp>) {
        view.showSavingDialog()
        subscriptions.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accessUntil ->
                    view.hideSavingDialog()
                    showAccess(accessUntil)
                }, {
                    view.hideSavingDialog()
                    view.showError(saveErrorMessage)
                    // The switch was moved before the request; the status is read again to put it back.
                    subscriptions.add(requestAccessStatus().subscribe({ showAccess(it) }, { onAccessStatusError() }))
                }),
        )
    }

    private fun showAccess(accessUntil: Timestamp) {
        if (accessUntil.isInFuture) {
            view.showAccessGranted(accessUntil)
        } else {
            view.showAccessNotGranted()
        }
    }
}
