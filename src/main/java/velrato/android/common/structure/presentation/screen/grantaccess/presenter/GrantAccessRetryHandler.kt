// Hands the grant-access status that arrived (also after a retry) to the presenter.
package velrato.android.common.structure.presentation.screen.grantaccess.presenter

import app.units.Timestamp
import rx.functions.Action1

class GrantAccessRetryHandler(private val presenter: GrantAccessSettingsPresenter) : Action1<Timestamp> {
    override fun call(accessUntil: Timestamp) {
        presenter.onAccessStatus(accessUntil)
    }
}
