/*
 * Handles a tap on one search result. It records an analytics action tagged with the result's
 * category and then uses the presenter's navigator to open the detail screen for that category by
 * the item's id. Highlighted workouts open only for pro users, and other users get the become-pro
 * message from the view instead.
 */
package app.explore.search.list

import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import velrato.android.search.presentation.model.ExploreSearchInteractor.SearchCategory
import velrato.android.search.presentation.model.ExploreSearchItem
import app.search.model.SearchFilterParams
import app.units.Timestamp
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity

class ExploreSearchItemClickListener(private val activity: ExploreSearchActivity) : ExploreSearchItemListener {
    override fun onItemClick(item: ExploreSearchItem) {
        val presenter = activity.presenter
        val analyticsParameters = AnalyticsParameters()
        // The content type is the enum name lowercased, so a WORKOUT item is tracked as "workout".
        analyticsParameters.add(ParameterName.CONTENT_TYPE, item.type.name.toLowerCase())
        // Tracking comes before the category switch, so every tap is recorded, even one that ends
        // at the pro message.
        presenter.analyticsInteractor.trackAction(ActionEvent.ACTION_EXPLORE_SEARCH_ITEM_CLICK, analyticsParameters.values)
        when (item.type) {
            // Activities open by their definition's server id with the same filter settings the show-all browser uses.
            SearchCategory.ACTIVITY -> presenter.navigator.openActivityDetail(item.itemId, 0, SearchFilterParams(
                    isMultiSelect = false,
                    baseWorkoutTypeId = 0,
                    isClubWorkoutsIncluded = true,
                    isUserWorkoutsIncluded = true,
                    isMultiSelectEnabled = false,
                    isWorkoutTypesFilterEnabled = true,
                    isDurationFilterEnabled = false,
                    currentTimestamp = Timestamp.now()
            ))
            SearchCategory.WORKOUT ->
                if (!item.isHighlighted || presenter.userDetails.isPro) {
                    presenter.navigator.openWorkoutDetail(item.itemId, Timestamp.now())
                } else {
                    presenter.view.showWorkoutBecomePro()
                }
            // Challenges need nothing but the item id.
            SearchCategory.CHALLENGE -> presenter.navigator.openChallengeDetail(item.itemId)
        }
    }
}
