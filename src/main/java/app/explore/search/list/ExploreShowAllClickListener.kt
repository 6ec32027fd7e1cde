/*
 * Handles the "show all" tap for a search category. It records an analytics action tagged with the
 * lowercased category name and then opens that category's full list screen. Each list screen gets
 * the text the user has typed in the search view, so the list continues the current search.
 */
package app.explore.search.list

import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import velrato.android.search.presentation.model.ExploreSearchInteractor.SearchCategory
import app.search.model.SearchFilterParams
import app.units.Timestamp
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity

class ExploreShowAllClickListener(private val activity: ExploreSearchActivity) : ExploreShowAllListener {
    override fun onShowAllClick(type: SearchCategory) {
        val presenter = activity.presenter
        val analyticsParameters = AnalyticsParameters()
        analyticsParameters.add(ParameterName.CONTENT_TYPE, type.name.toLowerCase())
        presenter.analyticsInteractor.trackAction(ActionEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, analyticsParameters.values)
        when (type) {
            // The activity browser gets single selection, base type 0, club and user workouts, the
            // workout type filter on and the duration filter off. The item listener uses the same
            // filter for an activity's detail screen.
            SearchCategory.ACTIVITY -> presenter.navigator.openActivityBrowser(SearchFilterParams(
                    isMultiSelect = false,
                    baseWorkoutTypeId = 0,
                    isClubWorkoutsIncluded = true,
                    isUserWorkoutsIncluded = true,
                    isMultiSelectEnabled = false,
                    isWorkoutTypesFilterEnabled = true,
                    isDurationFilterEnabled = false,
                    currentTimestamp = Timestamp.now()
            ), presenter.view.searchQuery)
            // The workout browser gets the current timestamp along with the query, while the
            // challenge overview gets only the query.
            SearchCategory.WORKOUT -> presenter.navigator.openWorkoutBrowser(Timestamp.now(), presenter.view.searchQuery)
            SearchCategory.CHALLENGE -> presenter.navigator.openChallengeOverview(presenter.view.searchQuery)
        }
    }
}
