// The challenge calls of the club API that the challenge screens make: a challenge's ranking and
// joining a challenge. They run through the app's request executor (ActivityMultiRequester) off the
// main thread and answer as Retrofit responses, the form the leaderboard reads them in.
package app.challenge.leaderboard

import app.api.request.GetRequest
import app.api.request.JsonPostRequest
import app.api.requester.ActivityMultiRequester
import app.api.response.ApiResponse
import app.util.rx.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.Response

class ChallengeApi(private val requester: ActivityMultiRequester = ActivityMultiRequester()) {

    /** GET challenges/{id}/ranking?type=: the challenge's ranked participants of that ranking type. */
    suspend fun getRanking(challengeId: Long, type: String): Response<RankingListResponse> =
        execute(RankingRequest(challengeId, type)) { body ->
            val rankings = JSONObject(body).optJSONArray("rankings")
            RankingListResponse((0 until (rankings?.length() ?: 0)).map { index ->
                val json = rankings!!.getJSONObject(index)
                Ranking(
                    personId = json.optInt("person_id"),
                    distance = json.optDouble("distance", 0.0),
                    value = json.optDouble("value", 0.0),
                    valueForLeaderboard = json.optString("value_for_leaderboard"),
                    valuePrefix = json.optString("value_prefix"),
                    continuous = json.optBoolean("continuous")
                )
            })
        }

    /** POST challenges/{id}/join: the user takes part in the challenge; answers its participant count. */
    suspend fun join(challengeId: Long): Response<JoinResponse> =
        execute(JoinRequest(challengeId)) { body ->
            val result = JSONObject(body).getJSONObject("result")
            JoinResponse(result.optInt("joined") == 1, result.optInt("participant_count"))
        }

    private suspend fun <T> execute(request: app.network.request.ApiRequest, parse: (String) -> T): Response<T> =
        withContext(Dispatchers.IO) {
            val response: ApiResponse = requester.executeApiRequest(request).await()
            if (!response.isSuccessful) {
                Response.error(if (response.statusCode in 400..599) response.statusCode else 500,
                    (response.errorMessage ?: "").toResponseBody("text/plain".toMediaType()))
            } else {
                Response.success(parse(response.body))
            }
        }

    class RankingRequest(private val challengeId: Long, private val type: String) : GetRequest() {
        override fun buildUrl(): String = "challenges/$challengeId/ranking?type=$type"
    }

    class JoinRequest(private val challengeId: Long) : JsonPostRequest() {
        override fun buildUrl(): String = "challenges/$challengeId/join"
        override fun getRequestBody(): JSONObject = JSONObject()
    }
}

/** The API clients the leaderboard reads its challenge calls from. */
class ChallengeApiClient {
    val challengeApi = ChallengeApi()
}

class RankingListResponse(val rankings: List<Ranking>)

/** One ranked participant: [distance] is their place, [valueForLeaderboard] their value as shown. */
class Ranking(
    val personId: Int,
    val distance: Double,
    val value: Double,
    val valueForLeaderboard: String,
    val valuePrefix: String,
    val continuous: Boolean
)

class JoinResponse(val joined: Boolean, val participantCount: Int)
