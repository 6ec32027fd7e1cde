package app.paging.model

/**
 * One row of a paged user list (followers, followings, group members, likers): the user's id, the
 * name and picture shown, and whether the signed-in user follows them.
 */
data class FollowerItem(
        val userId: Int,
        val name: String,
        val imageUrl: String?,
        var following: Boolean
)
