// The my plan tab's challenges card: the challenges the member joined (ChallengeCardPresenter
// titles and fills it), "show all" opening the challenge overview.
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.strength.ComponentFactories
import app.challenge.mapper.Challenge
import app.challenge.requester.ChallengeRequester
import app.challenges.model.ChallengeCardState
import app.challenges.presenter.ChallengeCardPresenter
import app.challenges.presenter.ChallengesErrorAction
import app.challenges.presenter.ChallengesLoadedAction
import app.di.AppComponent2
import app.ui.extensions.runOnBackgroundReturnOnMain
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Builds its views in code and wires its presenter in init. reload fetches challenges, keeps the
 * joined ones and passes the result to ChallengesLoadedAction, or the error to
 * ChallengesErrorAction. The presenter then calls back the view methods below.
 */
class ChallengeCard(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
    ChallengeCardPresenter.ChallengeCardView {

    /**
     * Created with the card. Its fields are filled in init.
     */
    val presenter = ChallengeCardPresenter()

    private val title = TextView(context).apply { textSize = 18f }
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }
    /**
     * Hidden until showEmptyState.
     */
    private val empty = TextView(context).apply { setText(R.string.challenges_card_empty); visibility = View.GONE }
    /**
     * Hidden until the presenter asks for the link, or for the content or empty state.
     */
    private val showAll = TextView(context).apply { setText(R.string.show_all); visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(title)
        addView(rows)
        addView(empty)
        addView(showAll)
        // In the layout editor no component is fetched, so the presenter's dependencies stay unset
        // there.
        if (!isInEditMode) {
            val component = ComponentFactories.getComponent(this) as AppComponent2
            presenter.appNavigator = component.navigator()
            presenter.resourceRetriever = component.resourceRetriever()
            presenter.userDetails = component.userDetails()
            presenter.ralveNorFlags = component.clubFeatures()
            presenter.cardState = ChallengeCardState().apply {
                userDetails = component.userDetails()
                challengeRequester = ChallengeRequester()
            }
        }
        presenter.view = this
        // Opens the challenge overview with a null argument.
        showAll.setOnClickListener { presenter.appNavigator.openChallengeOverview(null) }
    }

    /** Loads the challenges the member joined again, while the club offers challenges. */
    fun reload() {
        // Without the club feature the card is hidden and nothing is requested.
        if (!presenter.ralveNorFlags.hasChallenges()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val state = presenter.cardState
        // Asks for page 1 with an empty query and up to MAX_CHALLENGES results, then keeps only
        // the joined ones. For example, 50 results with 3 joined show 3 rows. The subscription
        // goes into the presenter's subscriptions.
        presenter.subscriptions.add(state.challengeRequester.getByQuery("", 1, state.userDetails.profileTimestamp,
            state.userDetails.userId, MAX_CHALLENGES)
            .map { challenges -> challenges.filter { it.isJoined } }
            .runOnBackgroundReturnOnMain()
            .subscribe({ ChallengesLoadedAction<Any>(presenter).call(it) }, { ChallengesErrorAction<Any>(presenter).call(it) }))
    }

    override fun hideLoading() {
        // Sets the rows back to full opacity.
        rows.alpha = 1f
    }

    override fun setCardTitle(str: String) {
        title.text = str
    }

    override fun showChallenges(list: List<Challenge>) {
        // Cleared first, so a second reload replaces the rows instead of appending to them.
        rows.removeAllViews()
        list.forEach { challenge -> rows.addView(TextView(context).apply { text = challenge.name }) }
    }

    override fun showContent() {
        rows.visibility = View.VISIBLE
        empty.visibility = View.GONE
        showAll.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        // Removes the rows but leaves their visibility unchanged.
        rows.removeAllViews()
        empty.visibility = View.VISIBLE
        showAll.visibility = View.VISIBLE
    }

    override fun showViewAllLink() {
        showAll.visibility = View.VISIBLE
    }

    companion object {
        /** How many of the open challenges are looked through for the joined ones. */
        const val MAX_CHALLENGES = 50
    }
}
