// A member's profile as the profile header shows it: name, picture, location, social counts, and whether the user follows and likes them.
package velrato.android.virtuagym.structure.presentation.screen.profile.repository

import org.json.JSONObject

data class SocialProfile(
        val userId: Int,
        val name: String,
        val imageUrl: String?,
        val location: String?,
        val followers: Long,
        val followings: Long,
        val likes: Long,
        val isFollowing: Boolean,
        val isLiked: Boolean
) {
    companion object {
        /** The profile of an answer {"result": {"id", "name", "image_url", "location", "nr_followers", "nr_following", "nr_likes", "is_following", "liked"}}. */
        @JvmStatic
        fun fromResponseBody(body: String): SocialProfile {
            val json = JSONObject(body).getJSONObject("result")
            return SocialProfile(json.getInt("id"), json.optString("name"), json.optString("image_url", null),
                    json.optString("location", null), json.optLong("nr_followers"), json.optLong("nr_following"),
                    json.optLong("nr_likes"), json.optBoolean("is_following"), json.optBoolean("liked"))
        }
    }
}
