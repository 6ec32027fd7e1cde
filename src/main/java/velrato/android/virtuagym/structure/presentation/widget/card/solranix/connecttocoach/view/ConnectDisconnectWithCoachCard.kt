// The coach detail's card to connect with the coach shown or to disconnect.
package velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.activity.strength.ComponentFactories
import app.data.coach.requester.ClubMemberCoachesRequester
import app.di.AppComponent2
import app.solranix.connect.ConnectCoachClickAction
import app.solranix.connect.DisconnectCoachClickAction
import app.widget.card.BaseActionCard
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.presenter.ConnectDisconnectWithCoachPresenter

/**
 * inject builds the presenter with a new requester and the user details from the component.
 * onViewCreated inflates the card, registers it as the presenter's view and wires both buttons to
 * their click actions. Each resume subscribes the presenter to the bus, and the presenter then
 * calls showConnectButton or showDisconnectButton to reflect the connection state. A failed
 * request reaches showConnectionError.
 */
class ConnectDisconnectWithCoachCard(context: Context, attrs: AttributeSet) : BaseActionCard(context, attrs),
    ConnectDisconnectWithCoachPresenter.View {

    lateinit var presenter: ConnectDisconnectWithCoachPresenter

    override fun inject() {
        presenter = ConnectDisconnectWithCoachPresenter()
        presenter.requester = ClubMemberCoachesRequester()
        presenter.userDetails = (ComponentFactories.getComponent(this) as AppComponent2).userDetails()
    }

    override fun onViewCreated() {
        setContentView(View.inflate(context, R.layout.widget_connect_with_coach_card, null))
        // The view is registered before any resume subscribes the presenter, because bus events
        // call the view at once.
        presenter.view = this
        val connect = ConnectCoachClickAction(this)
        val disconnect = DisconnectCoachClickAction(this)
        // Both click actions are given the card itself, and each button invokes its own action
        // with the clicked view.
        findViewById<Button>(R.id.connect_button).setOnClickListener { connect.invoke(it) }
        findViewById<Button>(R.id.disconnect_button).setOnClickListener { disconnect.invoke(it) }
    }

    override fun loadDataOnResume() {
        // Each call adds another bus subscription to the presenter's composite.
        presenter.subscribe()
    }

    override fun showConnectButton() {
        // Exactly one of the two buttons is visible at a time; showDisconnectButton sets the
        // opposite pair.
        findViewById<Button>(R.id.connect_button).visibility = View.VISIBLE
        findViewById<Button>(R.id.disconnect_button).visibility = View.GONE
    }

    override fun showDisconnectButton() {
        findViewById<Button>(R.id.connect_button).visibility = View.GONE
        findViewById<Button>(R.id.disconnect_button).visibility = View.VISIBLE
    }

    override fun showConnectionError() {
        Toast.makeText(context, R.string.coach_connection_failed, Toast.LENGTH_LONG).show()
    }
}
