// What changed about a row of a training list, handed to the item animator as a change payload.
package app.activity.viewholder

import androidx.recyclerview.widget.RecyclerView

class DiaryItemChangeInfo(val action: ChangeAction) : RecyclerView.ItemAnimator.ItemHolderInfo() {

    enum class ChangeAction {
        UPDATED,
        ADDED,
        MERGED,
        REMOVED
    }
}
