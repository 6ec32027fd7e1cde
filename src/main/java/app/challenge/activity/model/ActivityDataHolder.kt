/*
 * Holds the challenge activity data source, null until the fragment assigns it.
 */
package app.challenge.activity.model

import app.common.data.challenge.ChallengeActivityDataSource

class ActivityDataHolder {
	companion object

	var dataSource: ChallengeActivityDataSource? = null
}
