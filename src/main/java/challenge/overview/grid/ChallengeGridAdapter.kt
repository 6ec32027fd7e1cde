/*
 * Feeds a grid of title rows and challenge cells, registering TitleItemDelegate under view type 1
 * and ChallengeGridDelegate under 2 with stable ids on; each setItems call also recounts joined
 * challenges for ChallengeGridItemDecoration.
 */
package challenge.overview.grid

import android.util.SparseArray
import app.adapter.AdapterDelegate
import app.ui.adapter.AdapterDelegates
import app.adapter.AdapterItem
import challenge.overview.model.ChallengeItem

/**
 * A RecyclerView adapter showing the challenges in a grid, together with title items.
 */
class ChallengeGridAdapter : AdapterDelegates() {

    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_CHALLENGE = 2
    }

    private val delegates = SparseArray<AdapterDelegate>()

    override fun getDelegates(): SparseArray<AdapterDelegate> = delegates

    var challengeCount = 0

    init {
        delegates.put(VIEW_TYPE_TITLE, TitleItemDelegate())
        delegates.put(VIEW_TYPE_CHALLENGE, ChallengeGridDelegate())
        setHasStableIds(true)
    }

    override fun setItems(items: List<AdapterItem>) {
        super.setItems(items)
        // Only ChallengeItems with a joined challenge are counted, so titles are skipped and an
        // empty list gives 0.
        challengeCount = items.mapNotNull { (it as? ChallengeItem)?.challenge }.filter { it.isJoined }.size
    }
}
