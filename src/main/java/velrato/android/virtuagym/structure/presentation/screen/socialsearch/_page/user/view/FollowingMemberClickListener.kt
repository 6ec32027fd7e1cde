// Passes a clicked member of the member search to the screen, which returns or opens it.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view

import rx.functions.Action1
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem

class FollowingMemberClickListener(private val activity: SearchUsersActivity) : Action1<UserListItem> {
    override fun call(item: UserListItem) {
        SearchUsersActivity.onMemberClicked(activity, item)
    }
}
