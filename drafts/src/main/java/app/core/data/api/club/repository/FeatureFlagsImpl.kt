// The clubs' feature flags: fetched with the user's clubs from the API, stored per club, read for the primary club.
package app.core.data.api.club.repository

import android.net.Uri
import app.api.response.ApiResponse
import app.auth.session.AuthTokenStore
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.club.mapping.Club
import app.club.mapping.ClubMapper
import app.network.request.ApiRequest
import app.resources.ResourceProvider
import app.server.ApiEndpoints
import app.settings.App
import common.base.data.api.club.flags.FeatureFlags
import common.base.data.api.club.parser.ClubResponseParser
import common.base.data.api.club.parser.FeatureFlagsStore
import feature.flags.Feature
import rx.Single
import user.profile.UserProfile

class FeatureFlagsImpl : FeatureFlags {
    @JvmField var apiExecutor: ReadOnlyTestAccountInterceptor? = null
    @JvmField var featureFlagsStore: FeatureFlagsStore? = null
    @JvmField var clubResponseParser: ClubResponseParser? = null
    @JvmField var clubMapper: ClubMapper? = null
    @JvmField var userDetails: UserProfile? = null
    @JvmField var resourceProvider: ResourceProvider? = null

    /** Whether the primary club has the feature switched on (false while its flags are not stored). */
    fun isEnabled(feature: Feature): Boolean =
        featureFlagsStore!!.findByClub(App.settings.primaryClubId).any { it.feature == feature && it.enabled }

    /** Fetches the user's clubs and maps them (with their feature flags). */
    fun refresh(): Single<List<Club>> =
        apiExecutor!!.toObservable(ClubsRequest()).map { response: ApiResponse ->
            clubMapper!!.fromJsonModels(clubResponseParser!!.parse(response))
        }

    /** GET api/v0/user/{id}/clubs. */
    private inner class ClubsRequest : ApiRequest() {
        override fun getBaseUrl(): String = ApiEndpoints().also { it.resourceRetriever = resourceProvider }.apiDomain
        override fun getPath(): String = Uri.Builder().path("/api/v0/user/${userDetails!!.userId}/clubs").build().toString()
        override fun prepareParams() {
            get()
            header("Authorization", "Bearer " + AuthTokenStore().accessToken)
        }
        override fun validateParams() {}
    }
}
