// What the activity browser's mappers hand on: the activities loaded for a day.
package app.fitness.feature.activity.presentation.screen.activities.browser

import app.units.Timestamp

class ActivityBrowserInteractor {

    /** The activities loaded for the day of [timestamp], and how many there are in all. */
    class Result(val timestamp: Timestamp, val activities: List<*>, val totalCount: Int)
}
