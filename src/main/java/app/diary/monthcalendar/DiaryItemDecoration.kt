package app.diary.monthcalendar

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.diary.adapter.DiaryAdapter
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Item decoration for diary listings.
 * Adds top and bottom spacing to items depending on their view type.
 */
class DiaryItemDecoration(
        private val context: Context,
        private val adapter: DiaryAdapter,
        private val includeTopSpacing: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Without top spacing, only positions 0 and 1 lose their top offset; with it, every position
     * gets one.
     */
    private fun needsTopSpacing(position: Int) = includeTopSpacing || (!includeTopSpacing && position > 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The dimension is read again for every item, so a changed resource applies on the next
        // layout.
        val spacing = context.resources.getDimension(R.dimen.content_spacing).toInt()
        val position = parent.getChildAdapterPosition(view)

        when (adapter.getItemViewType(position)) {
            // Type 3 gets top spacing only, never bottom spacing.
            3 -> {
                if (needsTopSpacing(position)) {
                    outRect.top = spacing
                }
            }
            2 -> {
                if (needsTopSpacing(position)) {
                    outRect.top = spacing
                }

                // Always add bottom spacing
                outRect.bottom = spacing
            }
            10 -> {
                // Nothing to do here.
            }
            else -> {
                // The first item has no item above it to check.
                if (position > 0) {
                    val viewTypeAbove = adapter.getItem(position - 1).viewType()

                    // Add some top spacing if the previous item has view type 3.
                    if (viewTypeAbove == 3 && needsTopSpacing(position)) {
                        outRect.top = spacing
                    }
                }

                // Every type not matched above gets bottom spacing.
                outRect.bottom = spacing
            }
        }
    }
}
