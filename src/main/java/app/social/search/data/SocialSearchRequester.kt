// Searches the club's members and groups through the club API, one page at a time.
package app.social.search.data

import android.net.Uri
import app.api.response.ApiResponse
import app.auth.session.AuthTokenStore
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.network.request.ApiRequest
import app.paging.model.FollowerItem
import app.resources.ResourceProvider
import app.server.ApiEndpoints
import app.social.search.SocialSearchType
import app.social.search.results.SearchItem
import org.json.JSONObject
import velrato.android.virtuagym.pro.vondelgym.R
import rx.Single

/**
 * Each search sends the bearer token from AuthTokenStore. A non-successful answer ends the
 * returned Single with an error.
 */
class SocialSearchRequester(
        private val apiExecutor: ReadOnlyTestAccountInterceptor,
        private val resourceProvider: ResourceProvider
) {

    /**
     * GET api/v0/user/search?q=&page=&limit=[&following_only=1]; answers
     * {"result": [{"id", "name", "image_url", "is_following"}]}.
     */
    fun searchMembers(query: String, page: Int, limit: Int, followingOnly: Boolean): Single<List<FollowerItem>> =
            apiExecutor.toObservable(SearchRequest("user", query, page, limit, if (followingOnly) "following_only" else null))
                    .map { response ->
                        results(response).map {
                            // id is required: getInt throws when it is missing, which fails the
                            // whole page. name defaults to an empty string, image_url to null and
                            // is_following to false.
                            FollowerItem(it.getInt("id"), it.optString("name"), it.optString("image_url", null),
                                    it.optBoolean("is_following"))
                        }
                    }

    /**
     * GET api/v0/group/search?q=&page=&limit=[&can_post=1]; answers
     * {"result": [{"id", "name", "image_url", "member_count"}]}.
     */
    fun searchGroups(query: String, page: Int, limit: Int, onlyAllowedToPost: Boolean): Single<List<SearchItem>> =
            apiExecutor.toObservable(SearchRequest("group", query, page, limit, if (onlyAllowedToPost) "can_post" else null))
                    .map { response ->
                        results(response).map {
                            // member_count counts as 0 when missing and is formatted by the
                            // resource provider with R.string.social_group_member_count.
                            SearchItem(it.getInt("id"), SocialSearchType.GROUP, it.optString("name"),
                                    it.optString("image_url", null),
                                    resourceProvider.getFormattedStringWithAmount(R.string.social_group_member_count,
                                            it.optInt("member_count")))
                        }
                    }

    private fun results(response: ApiResponse): List<JSONObject> {
        // Throwing inside map ends the Single with an error; FollowingSearchPresenter shows this
        // error as a network error on page 1.
        if (!response.isSuccessful) {
            throw IllegalStateException("Search failed: " + response.statusCode)
        }
        // A body with no result array gives an empty page rather than an error, while a body that
        // is not JSON throws.
        val array = JSONObject(response.body).optJSONArray("result") ?: return emptyList()
        // getJSONObject throws when an entry is not an object, which fails the whole page.
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    /**
     * Declared inner so it can reach the requester's resourceProvider when it builds the domain.
     */
    private inner class SearchRequest(
            val type: String,
            val query: String,
            val page: Int,
            val limit: Int,
            val flag: String?
    ) : ApiRequest() {

        override fun getBaseUrl(): String {
            // The domain comes from a fresh ApiEndpoints object each time, given this resource
            // provider.
            val endpoints = ApiEndpoints()
            endpoints.resourceRetriever = resourceProvider
            return endpoints.apiDomain
        }

        override fun getPath(): String {
            // appendQueryParameter encodes its values, so spaces or an & typed by the user stay
            // inside q. For example, user, "an", page 2 and limit 20 give
            // /api/v0/user/search?q=an&page=2&limit=20.
            val path = Uri.Builder().path("/api/v0/$type/search")
                    .appendQueryParameter("q", query)
                    .appendQueryParameter("page", page.toString())
                    .appendQueryParameter("limit", limit.toString())
            // The flag is sent as name=1 only when set; an unset filter leaves the parameter out
            // entirely instead of sending 0.
            if (flag != null) {
                path.appendQueryParameter(flag, "1")
            }
            return path.build().toString()
        }

        override fun prepareParams() {
            get()
            // A new AuthTokenStore is read each time a request is prepared, so every request uses
            // the token stored at that moment.
            header("Authorization", "Bearer " + AuthTokenStore().accessToken)
        }

        override fun validateParams() {
            // Rejects page 0 and a zero limit, because pages here are 1-based like the presenters'
            // first page.
            if (page < 1 || limit < 1) {
                throw IllegalStateException("Search pages start at 1 and hold at least one item")
            }
        }
    }
}
