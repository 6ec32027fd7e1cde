// One row of an activity list (the browser, the explore card, a diary day): an activity definition, or an activity logged from one.
package activity.diary.day.view.list

import app.activity.mapping.Activity2

/**
 * A row of an activity list. [id] is the definition's server id (the id activities refer to);
 * [activity] is the logged activity the row stands for, where it stands for one.
 */
open class ActivityListItem(
        @JvmField val id: Long,
        /** The thumbnail the row shows. */
        @JvmField val thumbnailUrl: String?,
        /** The drawable shown when the thumbnail can't be loaded. */
        @JvmField val thumbnailErrorRes: Int,
        @JvmField val title: String?,
        description: String?,
        /** The thumbnail of the definition's other (male) version. */
        @JvmField val thumbnailMaleUrl: String?,
        /** A pro-only definition, for a member who is not pro. */
        @JvmField val isPro: Boolean,
        @JvmField var checked: Boolean,
        @JvmField val equipment: String?,
        @JvmField val activity: Activity2?
) {
    private val descriptionText: String? = description

    /** The second line of the row. */
    open fun getDescription(): String? = descriptionText

    val subtitle: String?
        get() = getDescription()

    /** The local id of the logged activity the row stands for; 0 for a definition. */
    val localId: Long
        get() = activity?.localId ?: 0L
}
