// Reads, grants and revokes the support team's access to the user's account through the club API.
package velrato.android.common.structure.presentation.screen.grantaccess.presenter

import app.api.response.ApiResponse
import app.auth.session.AuthTokenStore
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.network.request.ApiRequest
import app.resources.ResourceProvider
import app.server.ApiEndpoints
import app.units.Timestamp
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import rx.Single

class GrantAccessRequester(
    private val apiExecutor: ReadOnlyTestAccountInterceptor,
    private val resourceProvider: ResourceProvider,
) {

    /** GET api/v0/user/support_access; answers {"result": {"access_until": seconds}} (0 when not granted). */
    fun accessUntil(): Single<Timestamp> = apiExecutor.toObservable(AccessRequest("GET")).map { toAccessUntil(it) }

    /** PUT api/v0/user/support_access grants access for the server's period; answers the new end. */
    fun grantAccess(): Single<Timestamp> = apiExecutor.toObservable(AccessRequest("PUT")).map { toAccessUntil(it) }

    /** DELETE api/v0/user/support_access ends the access at once. */
    fun revokeAccess(): Single<Timestamp> = apiExecutor.toObservable(AccessRequest("DELETE")).map { toAccessUntil(it) }

    private fun toAccessUntil(response: ApiResponse): Timestamp {
        if (!response.isSuccessful) {
            throw IllegalStateException("Support access request failed: " + response.statusCode)
        }
        val result = JSONObject(response.body).optJSONObject("result")
        return Timestamp.fromEpochMillis((result?.optLong("access_until") ?: 0L) * 1000L)
    }

    private inner class AccessRequest(private val method: String) : ApiRequest() {

        override fun getBaseUrl(): String {
            val endpoints = ApiEndpoints()
            endpoints.resourceRetriever = resourceProvider
            return endpoints.apiDomain
        }

        override fun getPath(): String = "/api/v0/user/support_access"

        override fun prepareParams() {
            when (method) {
                "PUT" -> put("{}".toRequestBody())
                "DELETE" -> delete()
                else -> get()
            }
            header("Authorization", "Bearer " + AuthTokenStore().accessToken)
        }

        override fun validateParams() {
        }
    }
}
