package challenge.overview.model

import app.adapter.AdapterItem
import app.challenge.mapper.Challenge

/**
 * A challenge as a grid or explore-card item; [showProgress] lets a joined challenge show the
 * member's progress on its tile.
 */
data class ChallengeItem(val challenge: Challenge, val showProgress: Boolean = false) : AdapterItem {

    /** The challenge's id, so a challenge keeps its tile when the list is refreshed. */
    override fun getItemId(): Long = challenge.id

    /** Challenge tiles are view type 2; title items are 1. */
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 2
    }
}
