// The club API requests of the stream item detail screen: its comments, a new comment and a comment's like.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model

import android.net.Uri
import app.api.error.RequestLogger
import app.api.response.ApiResponse
import app.auth.session.AuthTokenStore
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.network.request.ApiRequest
import app.resources.ResourceProvider
import app.server.ApiEndpoints
import app.stream.model.StreamItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import rx.Single

/** A request to the club API, signed with the user's access token and the platform (the app's package name). */
abstract class StreamItemDetailRequest(private val resources: ResourceProvider, private val platform: String) : ApiRequest() {

    override fun getBaseUrl(): String {
        val endpoints = ApiEndpoints()
        endpoints.resourceRetriever = resources
        return endpoints.apiDomain
    }

    protected fun authorize() {
        header("Authorization", "Bearer " + AuthTokenStore().accessToken)
        header("X-Platform", platform)
    }

    protected fun jsonBody(json: JSONObject) = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    /** Sends the request; answers other than 2xx arrive as an ApiException. */
    fun send(): Single<ApiResponse> {
        val executor = ReadOnlyTestAccountInterceptor()
        executor.resourceRetriever = resources
        executor.responseRecorder = RequestLogger()
        return executor.toObservable(this)
    }

    override fun validateParams() {}

    companion object {
        /** The path segment of an entity type: "message" or "social_update". */
        fun entityPath(type: StreamItem.StreamItemType?): String =
                if (type == StreamItem.StreamItemType.MESSAGE) "message" else "social_update"
    }
}

/** GET /api/v0/{entity}/{id}/comments: {"result": [comment, ...]}. */
class CommentsRequest(resources: ResourceProvider, platform: String, val type: StreamItem.StreamItemType?, val entityId: Int) :
        StreamItemDetailRequest(resources, platform) {

    override fun getPath(): String = Uri.Builder().path("/api/v0/${entityPath(type)}/$entityId/comments").build().toString()

    override fun prepareParams() {
        get()
        authorize()
    }
}

/** POST /api/v0/{entity}/{id}/comments with {"message": text}: {"result": comment}. */
class PostCommentRequest(resources: ResourceProvider, platform: String, val type: StreamItem.StreamItemType?, val entityId: Int, val message: String) :
        StreamItemDetailRequest(resources, platform) {

    override fun getPath(): String = Uri.Builder().path("/api/v0/${entityPath(type)}/$entityId/comments").build().toString()

    override fun prepareParams() {
        post(jsonBody(JSONObject().put("message", message)))
        authorize()
    }

    override fun validateParams() {
        if (message.isBlank()) {
            throw IllegalStateException("A comment needs a text")
        }
    }
}

/** PUT /api/v0/{entity}/{id}/comments/{comment_id}/like with {"like": 1 or 0}: {"result": {"liked": bool, "nr_likes": n}}. */
class CommentLikeRequest(resources: ResourceProvider, platform: String, val type: StreamItem.StreamItemType?, val entityId: Int,
                         val commentId: Int, val like: Boolean) : StreamItemDetailRequest(resources, platform) {

    override fun getPath(): String =
            Uri.Builder().path("/api/v0/${entityPath(type)}/$entityId/comments/$commentId/like").build().toString()

    override fun prepareParams() {
        // The server expects 1 or 0 rather than a JSON boolean, as for messages.
        put(jsonBody(JSONObject().put("like", if (like) 1 else 0)))
        authorize()
    }
}
