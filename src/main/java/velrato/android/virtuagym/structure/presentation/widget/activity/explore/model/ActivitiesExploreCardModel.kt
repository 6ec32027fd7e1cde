// What the explore tab's activities card shows: the rows for the definitions it loaded.
package velrato.android.virtuagym.structure.presentation.widget.activity.explore.model

import activity.diary.day.view.list.ActivityListItem
import app.browser.activity.model.ActivityItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityListItemProvider

class ActivitiesExploreCardModel {

    lateinit var itemProvider: ActivityListItemProvider

    fun toListItems(activities: List<ActivityItem>): List<ActivityListItem> = itemProvider.getItems(activities)
}
