// Loads an activity's video into the activity video view: the recording for the coach the user chose.
package velrato.android.activityplayer.core.view.video.util.extensions

import app.activity.detail.ActivityInfo
import app.becomepro.BecomeProController
import app.settings.App
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView

/**
 * Plays the recording in the user's coach's version (the female one when that coach is chosen and
 * recorded). Without a recording only the animation is left, which pro users get; others are
 * shown the become-pro message.
 */
fun ActivityVideoView.loadActivityInfo(activityInfo: ActivityInfo, shouldAutoPlay: Boolean = false) {
    val definition = activityInfo.activityDefinition
    val femaleCoach = App.settings.getInt("usersettings.avatar_type", 0) == 1
    val video = if (femaleCoach && !definition.videoFemale.isNullOrEmpty()) definition.videoFemale else definition.video
    when {
        !video.isNullOrEmpty() -> loadVideo(video, shouldAutoPlay)
        !App.settings.isProUser() -> showLockedMessage(BecomeProController.MessageTypeValue.ACTIVITY_ANIMATION)
    }
}

/** A new dependency component for the given activity. */
fun createActivityComponent(activity: androidx.fragment.app.FragmentActivity): app.di.component.ActivityComponent =
    app.activity.strength.ComponentFactories.createActivityComponent(activity)
