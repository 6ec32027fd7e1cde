/*
 * Adds diary-specific change handling to RecyclerView's default animator. When an item changes
 * with a payload, the first payload is taken as a ChangeAction and recorded in a
 * DiaryItemChangeInfo. animateChange then uses that action to call refresh, animateIn or
 * animateOut on the new holder, and the default change animation still runs afterwards. Added
 * items appear at once, with no fade.
 */
package activity.diary.day.view.list

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.activity.viewholder.DiaryItemChangeInfo
import app.ui.list.ListItemHost

class DiaryItemAnimator : DefaultItemAnimator() {

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: List<Any>
    ): ItemHolderInfo {
        // Only an exact FLAG_CHANGED with a payload, as sent by notifyItemChanged(position,
        // payload), takes this path; other flag combinations fall through to the default. A first
        // payload that is not a ChangeAction makes the cast throw.
        return if (changeFlags == FLAG_CHANGED && payloads.isNotEmpty()) {
            val action = payloads[0] as DiaryItemChangeInfo.ChangeAction
            val diaryItemChangeInfo = DiaryItemChangeInfo(action)
            // setFrom records the holder's bounds and returns the same info object.
            diaryItemChangeInfo.setFrom(viewHolder)
        } else {
            super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        }
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        if (preInfo is DiaryItemChangeInfo) {
            // Holders without the matching interface are skipped without error.
            when (preInfo.action) {
                DiaryItemChangeInfo.ChangeAction.UPDATED -> {
                    if (newHolder is ListItemHost) {
                        (newHolder as ListItemHost).refresh()
                    }
                }
                DiaryItemChangeInfo.ChangeAction.ADDED -> {
                    if (newHolder is ItemInteraction) {
                        (newHolder as ItemInteraction).animateIn()
                    }
                }
                DiaryItemChangeInfo.ChangeAction.MERGED -> {
                    if (newHolder is ItemInteraction) {
                        (newHolder as ItemInteraction).animateIn()
                    }
                }
                DiaryItemChangeInfo.ChangeAction.REMOVED -> {
                    if (newHolder is ItemInteraction) {
                        (newHolder as ItemInteraction).animateOut()
                    }
                }
            }
        }
        // The default change animation runs after the custom action, whichever action it was.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // The add finishes right away, and returning false tells RecyclerView that there is no
        // pending animation to run.
        dispatchAddFinished(holder)
        return false
    }

}
