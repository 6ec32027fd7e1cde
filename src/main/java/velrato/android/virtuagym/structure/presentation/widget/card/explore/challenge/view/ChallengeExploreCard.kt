// The explore tab's challenges card: the first challenges the club backend offers (loaded once a
// day by ChallengeExploreCardPresenter), each tap opening the challenge, "show all" the overview.
package velrato.android.virtuagym.structure.presentation.widget.card.explore.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.di.AppComponent2
import app.explore.challenge.card.ChallengeShowAllClickListener
import app.explore.challenge.item.ChallengeExploreItemInteractor
import app.explore.challenge.presenter.ChallengeExploreCardPresenter
import app.explore.challenge.presenter.ChallengeItemClickAction
import app.challenge.requester.ChallengeRequester
import app.res.ids.ViewIds
import app.ui.extensions.dpToPx
import challenge.overview.ChallengeRelay
import challenge.overview.model.ChallengeItem
import velrato.android.common.structure.presentation.widget.card.CardWidget
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Builds its presenter by hand in inject, then in onViewCreated stacks a horizontal list above a
 * hidden empty-state text and registers itself as the presenter's view. onViewCreated reads
 * presenter when it creates the adapter, so inject must have run first. Each resume asks the
 * presenter to load, and the presenter answers through showLoading, showEmpty or showChallenges.
 * Each tile holds a click action that wraps the presenter, so a tap goes back to the presenter
 * with the tile's challenge. The "show all" top action gets its own listener, which is built
 * around the card.
 */
class ChallengeExploreCard(context: Context, attributeSet: AttributeSet) : CardWidget(context, attributeSet),
    ChallengeExploreCardPresenter.View {

    // Set by inject and onViewCreated, which the base constructor runs: no initializers here, they
    // would run after it.
    lateinit var presenter: ChallengeExploreCardPresenter
    private lateinit var adapter: ChallengeAdapter
    private lateinit var empty: TextView

    override fun inject() {
        // The cast throws a ClassCastException if the component found for this view is not an
        // AppComponent2.
        val component = ComponentFactories.getComponent(this) as AppComponent2
        val presenter = ChallengeExploreCardPresenter()
        presenter.navigator = component.navigator()
        presenter.analyticsInteractor = component.analyticsInteractor
        // The interactor gets a fresh ChallengeRequester of its own, but its user details come
        // from the shared component.
        presenter.interactor = ChallengeExploreItemInteractor().apply {
            challengeRequester = ChallengeRequester()
            userDetails = component.userDetails()
        }
        presenter.productMapper = ChallengeRelay()
        // The field is assigned only after the presenter is fully wired, so nothing can reach a
        // half-built presenter through it.
        this.presenter = presenter
    }

    override fun onViewCreated() {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // With a null parent, the inflated list's own layout attributes are not applied; it gets
        // its size as a child of content when it is added below.
        val list = View.inflate(context, R.layout.widget_collection_view, null) as RecyclerView
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Every tile shares this single action, which hands the tapped challenge to the presenter.
        adapter = ChallengeAdapter(ChallengeItemClickAction<ChallengeItem>(presenter))
        list.adapter = adapter
        empty = TextView(context).apply {
            setText(R.string.explore_challenges_empty)
            val padding = dpToPx(16, context)
            setPadding(padding, padding, padding, padding)
            // The empty text stays hidden until showEmpty, and showLoading hides it again.
            visibility = View.GONE
        }
        content.addView(list)
        content.addView(empty)
        setContentView(content)
        // The card's content padding is removed; the empty text adds its own 16 dp padding
        // instead.
        clearContentPadding()
        showTopAction(R.string.show_all, ChallengeShowAllClickListener(this))
        setTitle(resources.getString(R.string.challenges))
        // The view is registered last because the presenter's callbacks use adapter and empty.
        // Before they exist, those lateinit fields would throw
        // UninitializedPropertyAccessException.
        presenter.view = this
    }

    override fun loadDataOnResume() {
        presenter.loadData()
    }

    /**
     * The card is shown even when it has no challenges; showEmpty then puts the empty text in the
     * list's place.
     */
    override fun shouldShowWidget(): Boolean = true

    /**
     * Only the empty text is hidden here, so the list keeps its previous tiles while the load
     * runs.
     */
    override fun showLoading() {
        empty.visibility = View.GONE
    }

    override fun showEmpty() {
        // The old tiles are cleared so they cannot stay on screen beside the empty text.
        adapter.items = emptyList()
        empty.visibility = View.VISIBLE
    }

    override fun showChallenges(challenges: List<AdapterItem>) {
        // Items that are not ChallengeItem are dropped. For example, four challenges and one other
        // item give four tiles. The empty text's visibility is left as it is.
        adapter.items = challenges.filterIsInstance<ChallengeItem>()
    }

    /** One tile a challenge: its name and its goal; a tap runs the click action. */
    class ChallengeAdapter(private val clickAction: ChallengeItemClickAction<ChallengeItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Assigning a new list rebinds every tile through notifyDataSetChanged, even if most items
         * are unchanged.
         */
        var items: List<ChallengeItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        /**
         * Each tile is built in code, 180 dp wide and as tall as its two texts. The texts are
         * tagged with ViewIds so that binding can find them.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tile = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = dpToPx(12, parent.context)
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(dpToPx(180, parent.context), ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(parent.context).apply { id = ViewIds.title; textSize = 16f })
                addView(TextView(parent.context).apply { id = ViewIds.subtitle })
            }
            // The holder keeps no references to its views, so each bind looks the texts up by id.
            return object : RecyclerView.ViewHolder(tile) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val challenge = items[position].challenge
            holder.itemView.findViewById<TextView>(ViewIds.title).text = challenge.name
            // The subtitle line shows the challenge's description.
            holder.itemView.findViewById<TextView>(ViewIds.subtitle).text = challenge.description
            // The listener is replaced on each bind, so a recycled tile opens the challenge it now
            // shows and not an earlier one.
            holder.itemView.setOnClickListener { clickAction.call(challenge) }
        }
    }
}
