// The users whose content the member blocked (kept in the settings) and the filtering of stream content by them.
package velrato.android.virtuagym.structure.domain.filter

import android.content.SharedPreferences
import app.settings.App
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem

open class ItemFilter(private val preferences: () -> SharedPreferences = { App.settings.preferences }) {

    fun blockedUserIds(): Set<Int> =
            preferences().getStringSet(BLOCKED_USER_IDS, null)?.mapNotNull { it.toIntOrNull() }?.toSet() ?: emptySet()

    fun hasBlockedUsers(): Boolean = blockedUserIds().isNotEmpty()

    fun isBlocked(userId: Int): Boolean = blockedUserIds().contains(userId)

    fun blockUser(userId: Int) {
        val ids = blockedUserIds().map { it.toString() }.toMutableSet()
        ids.add(userId.toString())
        preferences().edit().putStringSet(BLOCKED_USER_IDS, ids).apply()
    }

    fun unblockUser(userId: Int) {
        val ids = blockedUserIds().filter { it != userId }.map { it.toString() }.toSet()
        preferences().edit().putStringSet(BLOCKED_USER_IDS, ids).apply()
    }

    /**
     * Marks the comments of blocked users as blocked; when they are not to be shown, they are left
     * out instead.
     */
    fun filterComments(comments: List<CommentListItem>, showBlocked: Boolean): List<CommentListItem> {
        val blocked = blockedUserIds()
        comments.forEach { it.isBlocked = blocked.contains(it.userId) }
        return if (showBlocked) comments else comments.filter { !it.isBlocked }
    }

    companion object {
        const val BLOCKED_USER_IDS = "social.blocked_user_ids"
    }
}
