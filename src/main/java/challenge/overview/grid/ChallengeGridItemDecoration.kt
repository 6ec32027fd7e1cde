/*
 * Computes spacing around challenge cells in a two-column grid and leaves title rows without
 * offsets. It reads view types and the adapter's joined-challenge count to decide whether a cell
 * takes full spacing on its left or its right side, and it casts the attached adapter to
 * ChallengeGridAdapter.
 */
package challenge.overview.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.pro.vondelgym.R

class ChallengeGridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val challengeGridAdapter = parent.adapter as ChallengeGridAdapter
        val viewType = challengeGridAdapter.getItemViewType(position)
        // 2 matches the adapter's challenge view type; if position 0 has any other type, a title
        // row is taken to lead the list.
        val isChallenge = viewType == 2
        val hasTitleItem = challengeGridAdapter.getItemViewType(0) != 2
        if (isChallenge) {
            val challengeItem: ChallengeItem = challengeGridAdapter.getItem(position) as ChallengeItem
            // Add the correct spacing around the items
            val spacing = view.resources.getDimensionPixelSize(R.dimen.content_spacing)
            // False only when a title is present and the joined count is odd; for example, a title
            // plus 3 joined challenges makes odd positions take full left spacing.
            val hasEvenChallengeCount = !(hasTitleItem && challengeGridAdapter.challengeCount % 2 != 0)
            var actualPosition = if (hasEvenChallengeCount) {
                position % 2 == 0
            } else {
                position % 2 == 1
            }
            // Joined challenges switch sides when the count is treated as even; without a title, a
            // joined challenge at position 0 gets half left and full right spacing.
            if (challengeItem.challenge.isJoined && hasEvenChallengeCount) {
                actualPosition = !actualPosition
            }
            // True gives full outer spacing on the left and half on the right, and false mirrors
            // it, so two neighbours together leave a full gap between them.
            if (actualPosition) {
                outRect.left = spacing
                outRect.right = spacing / 2
            } else {
                outRect.left = spacing / 2
                outRect.right = spacing
            }
            outRect.bottom = spacing / 2

            // Without a title, the first row gets top spacing; positions 0 and 1 are covered.
            if (position < 2 && !hasTitleItem) {
                outRect.top = spacing
            }
        }
    }
}
