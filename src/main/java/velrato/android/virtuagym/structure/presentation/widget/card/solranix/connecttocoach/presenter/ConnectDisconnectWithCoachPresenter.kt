// The coach detail's connect card: shows connect or disconnect for the coach shown, and sends the user's choice to the club API; the changed connections go back on the screen's bus.
package velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.presenter

import app.coachdetails.CoachDetailsBus
import app.data.coach.requester.ClubMemberCoachesRequester
import k.a.d.d.b.coachprofile.CoachProfile
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile

class ConnectDisconnectWithCoachPresenter {

    lateinit var view: View
    lateinit var bus: CoachDetailsBus
    lateinit var requester: ClubMemberCoachesRequester
    lateinit var userDetails: UserProfile
    val subscriptions = CompositeSubscription()

    private var coach: CoachProfile? = null
    private var connected = false

    fun subscribe() {
        subscriptions.add(bus.connections.subscribe { (profile, isConnected) ->
            coach = profile
            connected = isConnected
            if (isConnected) view.showDisconnectButton() else view.showConnectButton()
        })
    }

    /** Connects with the coach shown, or disconnects when connected already. */
    fun onConnectionButtonClicked() {
        val coach = coach ?: return
        val wasConnected = connected
        val clubId = userDetails.primaryClubId
        val request = if (wasConnected) requester.disconnectCoach(clubId, coach.memberId) else requester.connectCoach(clubId, coach.memberId)
        subscriptions.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            val ids = ArrayList(bus.connectedCoachIds.value ?: ArrayList())
            if (wasConnected) ids.remove(coach.memberId) else ids.add(coach.memberId)
            bus.publishConnectedCoachIds(ids)
        }, { view.showConnectionError() }))
    }

    interface View {
        fun showConnectButton()
        fun showDisconnectButton()
        fun showConnectionError()
    }
}
