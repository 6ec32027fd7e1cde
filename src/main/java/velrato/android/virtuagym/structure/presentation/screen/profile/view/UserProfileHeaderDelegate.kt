// Shows the header row of a member's profile list: the profile header view, whose presenter loads the profile while it is shown.
package velrato.android.virtuagym.structure.presentation.screen.profile.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView

/**
 * Creates the header view in code and drives its presenter from the list: binding resumes it with
 * the item, and detaching from the window pauses it.
 */
class UserProfileHeaderDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val header = UserProfileHeaderView(parent.context, null)
        // RecyclerView layout params are set here because the view is built in code rather than
        // inflated against the parent.
        header.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        header.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                // Detach happens when the header scrolls off or the list goes away, so the
                // presenter pauses while unseen. The attach callback stays empty because binding
                // does the resuming.
                header.presenter.onViewPaused()
            }
        })
        return object : RecyclerView.ViewHolder(header) {}
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        val header = holder.itemView as UserProfileHeaderView
        header.presenter.onViewResumed(header, item as UserProfileHeaderItem)
    }
}
