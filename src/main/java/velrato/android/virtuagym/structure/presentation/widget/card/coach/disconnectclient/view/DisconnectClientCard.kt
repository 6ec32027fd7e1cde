// The client info page's card that ends the coaching of the selected client: after a confirmation the stand-in ends it, the client's row is deleted here and the listener is told.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.domain.access.join.requester.ClubMemberRequester
import app.elritec.data.ElriTecDataMapper
import app.elritec.data.SessionStore
import coach.client.removal.ElriTecRemover
import coach.client.removal.ElriTecUnsubscribeInteractor
import app.widget.card.BaseActionCard
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A tap on the button opens a confirmation dialog. Confirming runs disconnect, which reads the
 * selected client, unsubscribes them on the io scheduler, and on the main thread tells listener of
 * success or errorListener of failure.
 */
class DisconnectClientCard(context: Context, attrs: AttributeSet) : BaseActionCard(context, attrs) {

    interface Listener {
        fun onClientDisconnected()
    }

    /**
     * If null, a successful disconnect reports to no one.
     */
    var listener: Listener? = null

    /** Told when ending the coaching failed. */
    var errorListener: ((Throwable) -> Unit)? = null

    override fun setupViews() {
        val content = View.inflate(context, R.layout.widget_disconnect_client_card, null)
        content.findViewById<Button>(R.id.disconnect_client_button).setOnClickListener { confirm() }
        setContentView(content)
    }

    /**
     * Never hidden.
     */
    override fun shouldShow() = true

    /**
     * The card has nothing to reload.
     */
    override fun refreshContent() {}

    private fun confirm() {
        // Only the positive button disconnects. The negative button has no handler and just closes
        // the dialog.
        AlertDialog.Builder(context)
            .setMessage(R.string.client_info_disconnect_confirm)
            .setPositiveButton(R.string.client_info_disconnect) { _, _ -> disconnect() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun disconnect() {
        // One SessionStore supplies the selected client and also serves as the remover's client
        // repository.
        val sessionStore = SessionStore()
        val interactor = ElriTecUnsubscribeInteractor().apply {
            remover = ElriTecRemover().apply {
                elriTecRepository = sessionStore
                clubMemberRequester = ClubMemberRequester()
                elriTecDataMapper = ElriTecDataMapper()
            }
        }
        // Resolves the selected client, then passes it to the interactor's unsubscribe in the same
        // chain.
        sessionStore.getElriTec()
            .flatMap { client -> interactor.unsubscribe(client) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener?.onClientDisconnected() }, { error -> errorListener?.invoke(error) })
    }
}
