// Acts on a click of the client activation card: sends the invitation e-mail or activates the client's account.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import rx.functions.Action1

class ActivateClientAction(private val presenter: ActivateElriTecCardPresenter) : Action1<Int> {

    override fun call(item: Int) {
        when (item) {
            ActivateClientBus.SEND_INVITATION -> presenter.sendInvitation()
            ActivateClientBus.ACTIVATE_MANUALLY -> presenter.activateManually()
        }
    }
}
