// Makes the rows of an activity list from the stored activity definitions: a pro-only definition
// shows its lock to a member who is not pro.
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import activity.diary.day.view.list.ActivityListItem
import app.browser.activity.model.ActivityItem
import app.format.TimestampFormatter
import app.resources.ResourceProvider
import user.profile.UserProfile

class ActivityListItemFactory {

    lateinit var resourceRetriever: ResourceProvider
    lateinit var userDetails: UserProfile
    lateinit var dateFormatter: TimestampFormatter

    fun create(item: ActivityItem): ActivityListItem = ActivityListItem(
        item.id, item.thumbnailUrl, item.thumbnailErrorRes, item.title, item.getDescription(),
        item.thumbnailMaleUrl, item.isPro && !userDetails.isPro(), false, item.equipment, item.activity
    )
}
