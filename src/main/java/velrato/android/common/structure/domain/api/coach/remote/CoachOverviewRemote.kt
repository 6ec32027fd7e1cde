// Runs the coach finder's request and reads the coaches' profiles from the reply's "result" array.
package velrato.android.common.structure.domain.api.coach.remote

import app.auth.session.ReadOnlyTestAccountInterceptor
import org.json.JSONObject
import rx.Single
import velrato.android.common.structure.domain.api.coach.endpoint.CoachOverviewApi
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel

class CoachOverviewRemote {

    /**
     * Both are lateinit: getCoaches throws UninitializedPropertyAccessException if either is still
     * unset.
     */
    lateinit var apiClient: ReadOnlyTestAccountInterceptor
    lateinit var api: CoachOverviewApi

    /**
     * A missing or null result gives an empty list, because the length falls back to 0 and
     * result!! is never reached; a body that isn't JSON, or an element that isn't an object,
     * throws inside map, so the Single fails.
     */
    fun getCoaches(clubId: Long): Single<List<CoachProfileJsonModel>> =
        apiClient.execute(api.getCoaches(clubId)).map { response ->
            val result = JSONObject(response.body).optJSONArray("result")
            (0 until (result?.length() ?: 0)).map { CoachProfileJsonModel.fromJson(result!!.getJSONObject(it)) }
        }
}
