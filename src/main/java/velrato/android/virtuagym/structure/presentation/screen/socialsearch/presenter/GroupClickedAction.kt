// Passes a clicked group result to the social search presenter.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter

import app.social.search.SocialSearchType
import app.social.search.results.SearchItem
import rx.functions.Action1

class GroupClickedAction(private val presenter: SocialSearchPresenter) : Action1<SearchItem> {
    override fun call(item: SearchItem) {
        if (item.type == SocialSearchType.GROUP) {
            presenter.onGroupClicked(item)
        }
    }
}
