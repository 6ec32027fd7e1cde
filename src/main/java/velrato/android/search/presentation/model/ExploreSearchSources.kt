// The explore search reads its three sources under these names: the activity library, the
// workout list and the challenge search, and the fields of their items that a result row shows.
package velrato.android.search.presentation.model

import app.browser.activity.model.ActivitiesExploreCardProvider
import app.browser.activity.model.ActivityItem
import app.challenge.mapper.Challenge
import app.challenge.requester.ChallengeRequester
import app.explore.search.model.ExploreSearchHeaderItem
import app.workout.adapter.item.WorkoutItem
import rx.Observable

/** A category's header row. */
typealias SearchHeader = ExploreSearchHeaderItem

/** The library's definitions that match the query (page [page], or all with includeAll). */
suspend fun ActivitiesExploreCardProvider.getActivities(query: String?, bodyPart: String?, equipment: Set<String>,
                                                       includeAll: Boolean, page: Int): List<ActivityItem> =
    fetchActivities(query, bodyPart, equipment.toList(), includeAll, page)

val ActivityItem.thumbnailImageId: String
    get() = thumbnailUrl ?: ""

/** The equipment the activity needs, shown under its name. */
val ActivityItem.name: String?
    get() = equipment

/** A pro-only definition, for a member who is not pro. */
val ActivityItem.isHighlighted: Boolean
    get() = isPro

val WorkoutItem.id: Long
    get() = workoutId

val WorkoutItem.imageId: String?
    get() = imageUrl

/** Only pro members may open the workout. */
val WorkoutItem.isHighlighted: Boolean
    get() = isPro

/** The challenges whose name or description holds the query, page [page] of [pageSize]. */
fun ChallengeRequester.getChallenges(query: String?, page: Int, userTimestamp: Long, userId: Int, pageSize: Int): Observable<List<Challenge>> =
    getByQuery(query ?: "", page, userTimestamp, userId, pageSize).toObservable()

/** Seconds until the challenge ends; 0 when it has ended or has no end. */
val Challenge.secondsLeft: Long
    get() = remainingSeconds()

val Challenge.imageId: String
    get() = pictureUrl ?: ""

val Challenge.title: String
    get() = name

val Challenge.isHighlighted: Boolean
    get() = isPro
