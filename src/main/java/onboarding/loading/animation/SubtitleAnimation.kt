/*
 * Shows the loading screen's three subtitles in turn, each for 2 seconds, then leaves the screen.
 * It shares two flags with the activity: it waits on isSyncDone and sets isLoadingCycleDone
 * itself. The loop ends only when both are true. It touches views from a suspend function, so it
 * must be launched where view updates are allowed.
 */
package onboarding.loading.animation

import android.content.Intent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.view.ProIntakeActivity
import kotlinx.android.synthetic.main.activity_intake_loading.*
import kotlinx.coroutines.delay

class SubtitleAnimation(
        private val activity: LoadingIntakeActivity
) {
    /**
     * Manages the state of the subtitle in the loading animation.
     */
    suspend fun run() {
        val subtitles = listOf(
                activity.resources.getString(R.string.intake_loading_subtitle_1),
                activity.resources.getString(R.string.intake_loading_subtitle_2),
                activity.resources.getString(R.string.intake_loading_subtitle_3)
        )

        // Index of the next subtitle to show.
        var message = 0

        // Switch through all the messages
        while (!activity.isSyncDone || !activity.isLoadingCycleDone) {
            activity.subtitle.setText("${subtitles[message]}...")
            message++
            if (message >= subtitles.size) {
                // Set right after the third message is shown, so that message still stays visible
                // for the following 2-second delay before the loop can exit.
                activity.isLoadingCycleDone = true
                message = 0
            }
            delay(2000L)
        }

        // Continue to the home screen, or to the pro intake screen otherwise.
        val userDetails = activity.userDetails
        // Metric or pro users go straight home; everyone else goes to the pro intake screen.
        if (userDetails.isMetric || userDetails.isPro()) {
            activity.navigator.openHome()
            activity.finish()
        } else {
            // CLEAR_TASK with NEW_TASK makes the pro intake screen the root of a new task, so Back
            // cannot return to loading.
            activity.navigator.startActivity(Intent(activity.navigator.activity, ProIntakeActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) })
            activity.finish()
        }
    }
}
