// Loads a member's profile with its social counts from the club API.
package velrato.android.virtuagym.structure.presentation.screen.profile.repository

import app.api.request.GetRequest
import app.auth.session.ReadOnlyTestAccountInterceptor
import org.json.JSONObject
import rx.Single
import user.profile.stats.UserProfileStats
import java.util.Locale

class ProfileStatsRepository {

    lateinit var apiClient: ReadOnlyTestAccountInterceptor

    /** GET user/{id}: the member's profile as the user sees it. */
    fun loadProfile(userId: Int): Single<SocialProfile> =
            apiClient.execute(ProfileRequest(userId)).map { SocialProfile.fromResponseBody(it.body) }

    /** GET user/{id}/activity_stats: the totals of the member's logged activities. */
    fun loadActivityStats(userId: Int): Single<UserProfileStats> =
            apiClient.execute(ActivityStatsRequest(userId)).map { UserProfileStats.fromJson(JSONObject(it.body).getJSONObject("result")) }

    class ActivityStatsRequest(val userId: Int) : GetRequest() {
        override fun buildUrl(): String = String.format(Locale.ENGLISH, "user/%d/activity_stats", userId)
    }

    class ProfileRequest(val userId: Int) : GetRequest() {
        override fun buildUrl(): String = String.format(Locale.ENGLISH, "user/%d", userId)
    }
}
