/*
 * Runs one query against activities, workouts and challenges and publishes the combined rows
 * through resultsLiveData. Activities and workouts are fetched and published first; challenges
 * come after a delay and a second publish, so the UI updates in two steps. Each category's latest
 * rows live in resultsByCategory, which both publishes flatten and which the challenge step falls
 * back to. All lateinit dependencies must be set before search runs.
 */
package velrato.android.search.presentation.model

import androidx.lifecycle.MutableLiveData
import app.adapter.AdapterItem
import app.browser.activity.model.ActivitiesExploreCardProvider
import app.resources.ResourceProvider
import app.challenge.requester.ChallengeRequester
import app.rx.awaitFirst
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import user.profile.UserProfile
import workout.collection.WorkoutListInteractor
import workout.filter.WorkoutFilter
import kotlin.math.ceil

class ExploreSearchInteractor {

    lateinit var activityRepository: ActivitiesExploreCardProvider
    lateinit var workoutInteractor: WorkoutListInteractor
    lateinit var challengeRequester: ChallengeRequester

    lateinit var userDetails: UserProfile

    lateinit var resourceRetriever: ResourceProvider

    /**
     * Set at the start of every search call and read after the challenge delay to tell whether a
     * newer search has begun.
     */
    private var lastSearchTimeMillis = 0L

    /**
     * The linked map keeps insertion order, so flattening yields activity, then workout, then
     * challenge rows; the CHALLENGE entry must exist because it is read with !!.
     */
    val resultsByCategory: MutableMap<SearchCategory, List<AdapterItem>> = linkedMapOf(
        SearchCategory.ACTIVITY to emptyList(),
        SearchCategory.WORKOUT to emptyList(),
        SearchCategory.CHALLENGE to emptyList()
    )
    /**
     * Starts with an empty query and no items.
     */
    val resultsLiveData: MutableLiveData<SearchResults> =
        MutableLiveData(SearchResults("", emptyList()))

    companion object ExploreSearchCompanion {
        const val REFRESH_DELAY_MILLIS = 250L
        const val MAX_NUMBER_OF_ITEMS = 3
    }

    enum class SearchCategory { ACTIVITY, WORKOUT, CHALLENGE }

    suspend fun search(query: String) {
        lastSearchTimeMillis = System.currentTimeMillis()

        resultsByCategory[SearchCategory.ACTIVITY] = getActivityItemsForQuery(query)
        resultsByCategory[SearchCategory.WORKOUT] = getWorkoutItemsForQuery(query)

        // This first publish still carries the challenge rows left by the previous search.
        resultsLiveData.value = SearchResults(query, resultsByCategory.values.flatten())

        resultsByCategory[SearchCategory.CHALLENGE] = getChallengeItemsForQuery(query)

        resultsLiveData.value = SearchResults(query, resultsByCategory.values.flatten())
    }

    /**
     * Null title, subtitle or name becomes an empty string.
     */
    private suspend fun getActivityItemsForQuery(query: String?) =
        buildResults(activityRepository.getActivities(query, null, setOf("all_equipment"), false, 1), {
            SearchHeader(resourceRetriever.getString(R.string.activities), showHeader = true, SearchCategory.ACTIVITY)
        }) { item -> ExploreSearchItem(SearchCategory.ACTIVITY, item.id, item.thumbnailImageId, item.title ?: "", item.subtitle
            ?: "", item.name
            ?: "", item.isHighlighted) }

    private suspend fun getWorkoutItemsForQuery(query: String?): MutableList<AdapterItem> {
        val filter = WorkoutFilter(searchQuery = query)

        return buildResults(workoutInteractor.getWorkoutItems(filter).awaitFirst(), {
            SearchHeader(resourceRetriever.getString(R.string.workouts), showHeader = true, SearchCategory.WORKOUT)
        }) {
            // A null imageId becomes an empty string, and the label is always empty.
            ExploreSearchItem(SearchCategory.WORKOUT, it.id, it.imageId
                ?: "", it.title, "", it.subtitle, it.isHighlighted)
        }
    }

    private suspend fun getChallengeItemsForQuery(query: String?): List<AdapterItem> {
        delay(REFRESH_DELAY_MILLIS)

        // If search A's delay ends at t=400 ms and search B started at t=300, 100 <= 250, so A
        // keeps the old challenge rows and B does the fetch.
        if (System.currentTimeMillis() - lastSearchTimeMillis <= REFRESH_DELAY_MILLIS) {
            return resultsByCategory[SearchCategory.CHALLENGE]!!
        }

        // Any failure other than cancellation keeps the earlier challenge results rather than clearing the section.
        return try {
            getChallengeListItems(query)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of publishing stale rows.
            throw e
        } catch (t: Throwable) {
            resultsByCategory[SearchCategory.CHALLENGE]!!
        }
    }

    private suspend fun getChallengeListItems(searchTerm: String?): MutableList<AdapterItem> {
        return buildResults(
            challengeRequester.getChallenges(searchTerm, 1, userDetails.profileTimestamp, userDetails.userId, 3).awaitFirst(),
            {
                SearchHeader(resourceRetriever.getString(R.string.challenges), showHeader = true, SearchCategory.CHALLENGE)
            },
            {
                // Round up so that we show "1 day" for 20 hours left, for example
                val secondsLeftAsFloat = it.secondsLeft.toFloat()
                val secondsInHour = 3600f
                // For example, 90000 seconds gives 25 hours, and then 2 days.
                val hoursLeft = ceil(secondsLeftAsFloat / secondsInHour).toInt()

                val hoursInDay = 24f
                val daysLeft = ceil(hoursLeft / hoursInDay).toInt()

                // Zero or negative seconds left give daysLeft 0 and an empty subtitle.
                val daysLeftString = if (daysLeft > 0) resourceRetriever.getQuantityString(R.plurals.x_days_left, daysLeft, daysLeft) else ""

                ExploreSearchItem(
                    SearchCategory.CHALLENGE,
                    it.id,
                    it.imageId,
                    it.title,
                    "",
                    daysLeftString,
                    it.isHighlighted
                )
            }
        )
    }

    /**
     * The query travels with its rows so an observer can tell which search produced them.
     */
    class SearchResults(val query: String, val items: List<AdapterItem>)

    /** Convenience function for turning a list of raw items from a repository into [AdapterItem] instances for display, only if [items] isn't empty. */
    private fun <Key> buildResults(items: List<Key>, headerProvider: () -> SearchHeader, itemMapper: (Key) -> ExploreSearchItem): MutableList<AdapterItem> {
        /**
         * An empty source yields no rows, not even a header.
         */
        if (items.isEmpty()) {
            return mutableListOf()
        }

        val results = mutableListOf<AdapterItem>(headerProvider())
        /**
         * A header plus at most MAX_NUMBER_OF_ITEMS rows, so 5 source items give 4 entries.
         */
        results.addAll(items.take(items.size.coerceAtMost(MAX_NUMBER_OF_ITEMS)).map(itemMapper))

        return results
    }
}
