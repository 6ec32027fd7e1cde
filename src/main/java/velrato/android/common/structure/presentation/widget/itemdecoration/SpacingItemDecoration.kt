package velrato.android.common.structure.presentation.widget.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves the given space (in pixels) above every row of a list and below the last one. */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /** Also leaves the space at the start and end of every row (the explore card's grid). */
    @JvmField
    var includeEdge = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = spacing
        if (includeEdge) {
            outRect.left = spacing
            outRect.right = spacing
        }
        val count = parent.adapter?.itemCount ?: 0
        if (position == count - 1) {
            outRect.bottom = spacing
        }
    }
}
