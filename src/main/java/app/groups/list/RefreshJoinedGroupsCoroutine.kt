package app.groups.list

import velrato.android.virtuagym.pro.vondelgym.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshJoinedGroupsCoroutine(private val presenter: GroupOverviewPresenter) : suspend (CoroutineScope) -> Unit {

    /** The list presenter's sync launches the refresh as a coroutine of its own (the continuation is the coroutine's). */
    constructor(presenter: GroupListPresenter, continuation: Continuation<*>?) : this(GroupOverviewPresenter(presenter))

    override suspend fun invoke(scope: CoroutineScope) = refreshJoinedGroupsFromLocal()

    suspend fun refreshJoinedGroupsFromLocal() {
        val localGroups = presenter.groupOverviewItemRepository.findJoined()

        if (localGroups.isNotEmpty()) {
            presenter.view.showGroups()
            presenter.view.hideEmptyState()
        } else {
            // No joined groups, show the empty layout
            presenter.view.hideGroups()
            presenter.view.showEmptyState(
                    drawableId = R.drawable.ic_empty_community,
                    stringId = R.string.social_group_not_found
            )
        }

        // Reload the other groups only when the number of joined groups changed
        val countBefore = presenter.groupsByType[GroupOverviewPresenter.GroupSection.JOINED_GROUPS]!!.size
        val countAfter = localGroups.size

        // Stored before the reload so reloadOtherGroups and updateSubHeaders see the new joined
        // list.
        presenter.groupsByType[GroupOverviewPresenter.GroupSection.JOINED_GROUPS] = localGroups

        // A changed count means a group moved in or out of the joined set, so the other sections
        // may differ too.
        if (countAfter != countBefore) {
            presenter.reloadOtherGroups()
        }

        presenter.updateSubHeaders()
    }

}
