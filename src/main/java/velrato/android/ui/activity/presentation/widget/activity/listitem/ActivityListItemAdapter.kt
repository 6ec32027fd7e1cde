// The activity list's adapter (ActivityListAdapter) for callers that name the type of their rows,
// such as the explore tab's activities card.
package velrato.android.ui.activity.presentation.widget.activity.listitem

import activity.diary.day.view.list.ActivityListAdapter
import activity.diary.day.view.list.ActivityListBuilder
import activity.diary.day.view.list.ActivityListItem

@Suppress("UNCHECKED_CAST")
open class ActivityListItemAdapter<Item : ActivityListItem>(builder: ActivityListBuilder<Item>) :
    ActivityListAdapter(builder as ActivityListBuilder<ActivityListItem>)
