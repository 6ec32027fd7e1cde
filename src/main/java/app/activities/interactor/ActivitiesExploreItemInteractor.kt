/*
 * Fetches activity items on the IO dispatcher with an all-equipment filter and returns a random
 * sample of at most 20 of them. activityBrowserItemrepository must be assigned before
 * getActivities runs, or the lateinit read throws. The fetched list then goes to limitActivities,
 * which shuffles and truncates it.
 */
package app.activities.interactor

import app.browser.activity.model.ActivitiesExploreCardProvider
import app.browser.activity.model.ActivityItem
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivitiesExploreItemInteractor {

    lateinit var activityBrowserItemrepository: ActivitiesExploreCardProvider

    suspend fun getActivities(): List<ActivityItem> = withContext(Dispatchers.IO) {
        val allEquipmentFilter = setOf("all_equipment")
        val activities = activityBrowserItemrepository.getActivityItems("", null, allEquipmentFilter, false, 1)

        limitActivities(this@ActivitiesExploreItemInteractor, activities)
    }

    companion object {
        fun limitActivities(interactor: ActivitiesExploreItemInteractor, unfilteredActivities: List<ActivityItem>): List<ActivityItem> {
            val size = unfilteredActivities.size
            if (!unfilteredActivities.isEmpty()) {
                // For 35 items, min(35, 20) gives 20 random picks; for 7 items, all 7 come back in
                // shuffled order.
                return unfilteredActivities.shuffled().take(min(size, 20))
            }

            return unfilteredActivities
        }
    }
}
