package group.overview.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.pro.vondelgym.R
import app.groups.entity.GroupItem

/**
 * Adds spacing to the group items of the overview grid: items in the first column get it on the left,
 * the others on the right, and every group item gets it at the bottom.
 */
class GroupOverviewSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // May be NO_POSITION (-1) while a view is being removed; such views keep zero offsets.
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val adapter: GroupOverviewAdapter = parent.adapter as GroupOverviewAdapter
        val viewType = adapter.getItemViewType(adapterPosition)

        // Only group items (view type 2) get spacing; headers keep zero offsets.
        if (viewType == 2) {
            val spacing = view.resources.getDimensionPixelSize(R.dimen.content_spacing)

            // Get what position this view would be in within it's section (don't count top label)
            val sectionPosition = when (val item = adapter.items[adapterPosition]) {
                is GroupItem -> {
                    if (item.joined) {
                        // Example: with 1 header, adapter position 1 gives section position 0, the
                        // left column.
                        adapterPosition - adapter.joinedHeaderCount
                    } else {
                        adapterPosition - adapter.pendingHeaderCount
                    }

                }

                else -> {
                    // Items that are not GroupItem use their raw adapter position.
                    adapterPosition
                }
            }

            // Example with spanCount 2: section positions 0, 2, 4 get left spacing, 1, 3, 5 get
            // right spacing.
            if (sectionPosition % spanCount == 0) {
                // Left
                outRect.left = spacing
                outRect.right = 0
            } else {
                // Right
                outRect.left = 0
                outRect.right = spacing
            }
            outRect.bottom = spacing
        }
    }
}
