// The rows an activity list shows for the definitions it was given (made by ActivityListItemFactory).
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import activity.diary.day.view.list.ActivityListItem
import app.browser.activity.model.ActivityItem

class ActivityListItemProvider {

    lateinit var itemFactory: ActivityListItemFactory

    fun getItems(activities: List<ActivityItem>): List<ActivityListItem> = activities.map { itemFactory.create(it) }
}
