// Presenter of the client activation card: shows the selected client whose account is not activated yet (name, gender, whether an invitation went out) and sends the invitation or activates the account on the club API, storing the answer on the client's row.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import app.coach.client.ClientActivationRequest
import app.domain.access.join.requester.ClubMemberRequester
import app.elritec.data.SessionStore
import app.elritec.mapper.ElriTec
import app.model.Gender
import app.shared.fit.structure.presentation.widget.card.coach.activateclient.bus.ActivateClientDismissBus
import app.shared.fit.structure.presentation.widget.card.coach.activateclient.bus.ActivateClientRefreshBus
import app.units.Timestamp
import app.util.CommonUtils
import com.google.gson.Gson
import org.json.JSONObject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.ElriTecJsonModel

class ActivateElriTecCardPresenter {

    var view: ActivateElriTecCardView? = null

    lateinit var userDetails: UserProfile

    lateinit var activateClientBus: ActivateClientBus

    var sessionStore = SessionStore()

    var requester = ClubMemberRequester()

    /** The card's listeners; cleared when the card pauses. */
    val subscriptions = CompositeSubscription()

    /** Loads the selected client into the card and listens for the refresh and dismiss events. */
    fun prepareActivation() {
        subscriptions.add(activateClientBus.subscribe(ActivateClientRefreshBus.events) { showSelectedClient() })
        subscriptions.add(activateClientBus.subscribe(ActivateClientDismissBus.events) { view?.hideActivationCard() })
        showSelectedClient()
    }

    private fun showSelectedClient() {
        subscriptions.add(sessionStore.getElriTec()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ client -> client?.let { show(it) } }, CommonUtils::logThrowable))
    }

    private fun show(client: ElriTec) {
        val view = view ?: return
        view.setActivationCardTitle(client.firstname)
        if (client.lastInviteSent == null) view.setInviteEmailButtonSendText() else view.setInviteEmailButtonResendText()
        if (client.gender == Gender.FEMALE) view.setGenderDrawableToFemale() else view.setGenderDrawableToMale()
    }

    fun onActivationEmailClicked() {
        ActivateClientBus.sItemClickedObservable.onNext(ActivateClientBus.SEND_INVITATION)
    }

    fun onActivateManuallyClicked() {
        ActivateClientBus.sItemClickedObservable.onNext(ActivateClientBus.ACTIVATE_MANUALLY)
    }

    /** Sends the selected client the invitation e-mail; the card then offers to send it again. */
    fun sendInvitation() {
        send(ClientActivationRequest.INVITE) { ActivateClientRefreshBus.events.onNext(null) }
    }

    /** Activates the selected client's account; the card then goes. */
    fun activateManually() {
        send(ClientActivationRequest.ACTIVATE) { ActivateClientDismissBus.events.onNext(null) }
    }

    /** Sends the request for the selected client and stores the client as answered on its row and as the selection. */
    private fun send(action: String, done: () -> Unit) {
        subscriptions.add(sessionStore.getElriTec()
            .flatMap { client ->
                requester.apiClient.execute(ClientActivationRequest(client.memberId ?: 0L, action)).flatMap { response ->
                    val answer = Gson().fromJson(JSONObject(response.body).getJSONObject("result").toString(), ElriTecJsonModel::class.java)
                    client.lastInviteSent = answer.lastInviteSent?.let { Timestamp.fromSeconds(it) }
                    client.userActivationPending = answer.userActivationPending
                    sessionStore.select(client)
                    sessionStore.elriTecDataMapper.update(client)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ done() }, CommonUtils::logThrowable))
    }

    fun clearSubscriptions() {
        subscriptions.clear()
    }

    interface ActivateElriTecCardView {
        fun isCollapsedCard(): Boolean
        fun hideActivationCard()
        fun setActivationCardTitle(userName: String)
        fun setInviteEmailButtonSendText()
        fun setInviteEmailButtonResendText()
        fun setGenderDrawableToFemale()
        fun setGenderDrawableToMale()
    }
}
