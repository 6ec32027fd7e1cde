/*
 * Collects row settings (checkable, flat, narrow) and the click and check listeners, then creates
 * row holders that copy these settings when they are built. A holder built earlier does not see
 * later changes to the builder. The setter methods return the builder so calls can be chained.
 */
package activity.diary.day.view.list

import android.view.View

open class ActivityListBuilder<Item : ActivityListItem> {

    var checkable = false
    var checkListener: CheckListener<Item>? = null
        set(value) {
            // Any assignment to this property also turns checkable on.
            checkable = true
            field = value
        }

    var flat = false
    var narrow = false

    /**
     * The generated setter gets a different JVM name so it does not share a signature with the
     * setClickListener method below.
     */
    @set:JvmName("assignClickListener")
    var clickListener: ClickListener<Item>? = null

    open fun createViewHolder(itemView: View): Holder {
        // The unchecked cast lets one holder type serve builders of any item subtype.
        return ActivityListViewHolder(itemView, this as ActivityListBuilder<ActivityListItem>)
    }

    fun setCheckListener(listener: CheckListener<Item>): ActivityListBuilder<Item> {
        checkListener = listener
        return this
    }

    fun setClickListener(listener: ClickListener<Item>): ActivityListBuilder<Item> {
        clickListener = listener
        return this
    }

    companion object Defaults

    interface Holder {

        fun bind(item: ActivityListItem)

    }

    interface ClickListener<Item : ActivityListItem> {
        fun onClick(item: Item)
    }

    interface CheckListener<Item : ActivityListItem> {
        fun onChecked(item: Item, isChecked: Boolean)
    }

}
