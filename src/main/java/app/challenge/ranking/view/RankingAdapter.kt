/*
 * Tells the AdapterDelegates base class which delegate draws ranked-user rows and which draws the
 * filter row.
 */
package app.challenge.ranking.view

import android.util.SparseArray
import app.adapter.AdapterDelegate
import app.ui.adapter.AdapterDelegates

class RankingAdapter : AdapterDelegates() {
	companion object {
		const val VIEW_TYPE_RANKED_USER = 0
		const val VIEW_TYPE_FILTER = 1
	}

	/**
	 * The keys are the VIEW_TYPE constants above.
	 */
	private val delegates = SparseArray<AdapterDelegate>()

	init {
		delegates.put(VIEW_TYPE_RANKED_USER, RankingUserDelegate())
		delegates.put(VIEW_TYPE_FILTER, RankingFilterDelegate())
		setHasStableIds(false)
	}

	override fun getDelegates(): SparseArray<AdapterDelegate> = delegates
}
