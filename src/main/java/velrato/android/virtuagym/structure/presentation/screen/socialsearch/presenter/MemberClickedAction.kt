// Passes a clicked member result to the social search presenter.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter

import rx.functions.Action1
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem

class MemberClickedAction(private val presenter: SocialSearchPresenter) : Action1<UserListItem> {
    override fun call(item: UserListItem) {
        presenter.onMemberClicked(item)
    }
}
