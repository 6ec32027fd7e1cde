// Opens the screens the profile header leads to: the member's followers, followings and likers, the picture, the own account.
package velrato.android.virtuagym.structure.presentation.screen.profile

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import app.explore.events.AppNavigator
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity

/**
 * The first three methods build intents and start them on the given context. The last two go
 * through an AppNavigator, which needs the Activity behind that context.
 */
class ProfileNavigator {

    fun openFollowers(context: Context, userId: Int) {
        // The user id goes under the followers screen's own extra key; openFollowings does the
        // same with its activity's key.
        context.startActivity(Intent(context, UserFollowersActivity::class.java).putExtra(UserFollowersActivity.EXTRA_REMOTE_GROUP_ID, userId))
    }

    fun openFollowings(context: Context, userId: Int) {
        context.startActivity(Intent(context, UserFollowingsActivity::class.java).putExtra(UserFollowingsActivity.EXTRA_REMOTE_GROUP_ID, userId))
    }

    fun openLikers(context: Context, userId: Int) {
        context.startActivity(UserLikersActivity.createIntent(context, userId))
    }

    fun openImage(context: Context, imageUrl: String) {
        appNavigator(context).openImageZoom(imageUrl)
    }

    fun openAccountSettings(context: Context) {
        appNavigator(context).openAccountSettings()
    }

    /**
     * Unwraps context wrappers until an Activity is reached, so a wrapped context from a view
     * still finds its activity.
     */
    private fun appNavigator(context: Context): AppNavigator {
        var base = context
        while (base !is Activity && base is ContextWrapper) {
            base = base.baseContext
        }
        // The context must lead to an Activity; if the wrapper chain ends elsewhere, such as at an
        // application context, the cast throws.
        return AppNavigator().also { it.activity = base as Activity }
    }
}
