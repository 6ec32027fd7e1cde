package dortenor.model

import activity.diary.day.view.list.ActivityListItem
import app.activity.mapping.Activity2
import app.diary.dortenor.LinkedItem

/**
 * One activity of a workout's day on the workout detail: the plan's activity with its definition's
 * name, thumbnail and equipment. A row of its own (view type 1), or one of a superset's rows when
 * it is linked to the next one.
 */
class TrainingDetailsBuilder(
        activity: Activity2,
        title: String?,
        thumbnailUrl: String?,
        thumbnailErrorRes: Int,
        equipment: String?
) : ActivityListItem(activity.actDefId, thumbnailUrl, thumbnailErrorRes, title, null, null, false, false, equipment, activity),
        LinkedItem {

    override fun getItemId(): Long = id

    override fun getViewType(): Int = VIEW_TYPE

    override fun getDuration(): Long = activity?.duration?.getSeconds() ?: 0L

    override fun isChecked(): Boolean = checked

    override fun isLinked(): Boolean = activity?.linkedToNextInOrder ?: false

    override fun setChecked(selected: Boolean) {
        checked = selected
    }

    /** A superset row names its activities by their titles. */
    override fun toString(): String = title ?: ""

    companion object {
        const val VIEW_TYPE = 1
    }
}
