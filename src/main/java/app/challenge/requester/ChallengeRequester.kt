// Asks the club backend for the challenges that match a search, a page at a time, and maps them
// (ChallengeMapper); the explore tab's challenges card reads them.
package app.challenge.requester

import android.net.Uri
import app.api.request.GetRequest
import app.api.requester.ActivityMultiRequester
import app.challenge.mapper.Challenge
import app.challenge.mapper.ChallengeMapper
import org.json.JSONObject
import rx.Single
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeJsonModel

class ChallengeRequester {

    var requester = ActivityMultiRequester()
    var mapper = ChallengeMapper()

    /**
     * The challenges open to the user (userId, whose profile was saved at userTimestamp) whose
     * name or description holds the query (all for a blank one), page pageIndex (from 1) of
     * pageSize.
     */
    fun getByQuery(query: String, pageIndex: Int, userTimestamp: Long, userId: Int, pageSize: Int): Single<List<Challenge>> =
        requester.executeApiRequest(ChallengeSearchRequest(query, pageIndex, pageSize)).map { response ->
            if (!response.isSuccessful) {
                throw IllegalStateException("The challenges of user $userId could not be loaded: ${response.errorMessage}")
            }
            mapper.fromJsonModels(parse(response.body))
        }

    /** GET challenges?query=..&page=..&page_size=.. */
    class ChallengeSearchRequest(private val query: String, private val page: Int, private val pageSize: Int) : GetRequest() {
        override fun buildUrl(): String = Uri.parse("challenges").buildUpon()
            .appendQueryParameter("query", query)
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("page_size", pageSize.toString())
            .build().toString()
    }

    companion object {
        /** The challenges of the answer's "result" array, by the JSON model's field names. */
        fun parse(body: String): List<ChallengeJsonModel> {
            val results = JSONObject(body).optJSONArray("result") ?: return emptyList()
            return (0 until results.length()).map { index ->
                val json = results.getJSONObject(index)
                ChallengeJsonModel().apply {
                    id = json.optLong("challenge_id")
                    name = json.optString("name")
                    description = json.optString("description")
                    picture = json.optString("picture")
                    startDate = json.optLong("start_date")
                    endDate = json.optLong("end_date")
                    goalType = json.optString("goal_type")
                    goal = json.optDouble("goal", 0.0)
                    unit = json.optString("unit")
                    participantCount = json.optInt("participant_count")
                    buddyCount = json.optInt("buddy_count")
                    clubId = json.optLong("club_id")
                    rank = json.optInt("rank")
                    progress = json.optDouble("progress", 0.0)
                    status = json.optString("status")
                    creatorId = json.optLong("creator_id")
                    creatorName = json.optString("creator_name")
                    category = json.optString("category")
                    rules = json.optString("rules")
                    prize = json.optString("prize")
                    joined = json.optInt("joined")
                }
            }
        }
    }
}
