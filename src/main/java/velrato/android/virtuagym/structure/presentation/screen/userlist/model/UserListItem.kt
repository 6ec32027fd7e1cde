// One clicked row of a user list (search results, likers): the user's id, name and picture.
package velrato.android.virtuagym.structure.presentation.screen.userlist.model

import app.paging.model.FollowerItem

data class UserListItem(
        val userId: Int,
        val name: String,
        val imageUrl: String?
) {
    companion object {
        @JvmStatic
        fun from(item: FollowerItem): UserListItem = UserListItem(item.userId, item.name, item.imageUrl)
    }
}
