// Handles the clicks on the social search screen's results: returns the item to the caller or opens it.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter

import app.analytics.events.AnalyticsTracker
import app.explore.events.AppNavigator
import app.social.search.results.SearchItem
import app.social.search.results.SearchResultsRelay
import com.google.gson.Gson
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem

class SocialSearchPresenter(
        val searchResultsRelay: SearchResultsRelay,
        val userListBus: UserListBus,
        val analyticsInteractor: AnalyticsTracker,
        val navigator: AppNavigator
) {

    interface View {
        fun isStartedForResult(): Boolean
        fun setResultAndFinish(itemJson: String, resultCode: Int)
    }

    lateinit var view: View

    /** The click subscriptions of the visible screen; cleared when it pauses. */
    val subscriptions = CompositeSubscription()

    fun onGroupClicked(item: SearchItem) {
        if (view.isStartedForResult()) {
            view.setResultAndFinish(Gson().toJson(item), RESULT_GROUP)
        } else {
            navigator.openGroupDetail(item.id)
        }
    }

    fun onMemberClicked(item: UserListItem) {
        if (view.isStartedForResult()) {
            view.setResultAndFinish(Gson().toJson(item), RESULT_MEMBER)
        } else {
            navigator.openUserProfile(item.userId)
        }
    }

    companion object {
        /** Result code of a picked member; the same code the member search screen answers with. */
        const val RESULT_MEMBER = 601
        /** Result code of a picked group. */
        const val RESULT_GROUP = 602
    }
}
