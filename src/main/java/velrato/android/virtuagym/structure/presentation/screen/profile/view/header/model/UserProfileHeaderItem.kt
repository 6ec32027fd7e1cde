// The header row of a member's profile list: whose profile it is.
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.model

import app.adapter.AdapterItem

data class UserProfileHeaderItem(val userId: Int) : AdapterItem {

    override fun getItemId(): Long = -1L

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 1
    }
}
