// The client info page's card of navigation items (general info, address, bank details of the coach's selected client).
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.model.NavigationCardItem
import app.account.view.NavigationCardAdapter
import app.di.AppComponent2
import app.elritec.data.SessionStore
import app.ui.extensions.getInjector
import app.widget.card.BaseActionCard
import client.info.presenter.ClientInfoCardsPresenter
import client.info.view.NavigationCardListener

class ClientInfoCard(context: Context, attrs: AttributeSet) : BaseActionCard(context, attrs),
    ClientInfoCardsPresenter.ClientInfoCardsView {

    // Set in setupViews, which the base constructor runs: no initializers here, they would run after it.
    lateinit var presenter: ClientInfoCardsPresenter
    private lateinit var adapter: NavigationCardAdapter

    /**
     * Builds the presenter by hand from the injector and registers this card as its view. The
     * injector must be an AppComponent2, or the cast throws ClassCastException. The card's content
     * is a RecyclerView over the navigation adapter, and that adapter's listener also gets this
     * card.
     */
    override fun setupViews() {
        val component = getInjector() as AppComponent2
        presenter = ClientInfoCardsPresenter().also {
            it.navigator = component.navigator()
            it.resourceRetriever = component.resourceRetriever()
            it.sessionStore = SessionStore()
            it.view = this
        }
        adapter = NavigationCardAdapter(NavigationCardListener(this))
        setContentView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            // With nested scrolling off, the list does not scroll on its own and moves with the
            // page around the card.
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
        })
    }

    /**
     * The card is always shown.
     */
    override fun shouldShow() = true

    /**
     * The presenter answers through showNavigationItems, which hands the new list to the adapter.
     */
    override fun refreshContent() {
        presenter.loadCards()
    }

    override fun showNavigationItems(items: List<NavigationCardItem>) {
        adapter.setCards(items)
    }
}
