// The group overview's joined-groups refresh as it reaches the overview's list presenter: the stored joined groups, the sections and the screen.
package app.groups.list

import app.groups.entity.GroupOverviewItemRepository

class GroupOverviewPresenter(val listPresenter: GroupListPresenter) {

    /** What the refresh shows of the joined groups; the overview screen is this view too. */
    interface View {
        fun showGroups()
        fun hideGroups()
        fun showEmptyState(drawableId: Int, stringId: Int)
        fun hideEmptyState()
    }

    val groupOverviewItemRepository: GroupOverviewItemRepository
        get() = listPresenter.groupItemMapper

    val view: View
        get() = listPresenter.view as View

    val groupsByType
        get() = listPresenter.groupsByType

    fun reloadOtherGroups() = listPresenter.reloadOtherGroups()

    fun updateSubHeaders() = GroupListPresenter.updateSubHeaders(listPresenter)

    /** The list presenter's sections, under the name the refresh reads them by. */
    object GroupSection {
        val JOINED_GROUPS = GroupListPresenter.GroupSection.JOINED_GROUPS
    }
}
