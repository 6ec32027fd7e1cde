// Hands a failed grant-access status request to the presenter.
package velrato.android.common.structure.presentation.screen.grantaccess.presenter

import rx.functions.Action1

class GrantAccessErrorHandler(private val presenter: GrantAccessSettingsPresenter) : Action1<Throwable> {
    override fun call(error: Throwable) {
        presenter.onAccessStatusError()
    }
}
