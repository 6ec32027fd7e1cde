// Likes or unlikes a member's profile through the club API.
package velrato.android.virtuagym.structure.presentation.screen.profile.repository

import app.api.request.JsonPutRequest
import app.auth.session.ReadOnlyTestAccountInterceptor
import org.json.JSONObject
import rx.Single
import java.util.Locale

class ProfileLikesRepository {

    lateinit var apiClient: ReadOnlyTestAccountInterceptor

    /** PUT user/{id}/like with {"like": 1 or 0}: the member's profile as it is afterwards. */
    fun setLiked(userId: Int, liked: Boolean): Single<SocialProfile> =
            apiClient.execute(LikeProfileRequest(userId, liked)).map { SocialProfile.fromResponseBody(it.body) }

    class LikeProfileRequest(val userId: Int, val liked: Boolean) : JsonPutRequest() {
        override fun buildUrl(): String = String.format(Locale.ENGLISH, "user/%d/like", userId)

        override fun getRequestBody(): JSONObject = JSONObject().put("like", if (liked) 1 else 0)
    }
}
