// Hands a club change back to the screen that opened the club switcher, as the activity result.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor

import android.app.Activity
import android.content.Intent

class ClubChangeInteractor {

    fun onClubChanged(activity: Activity, clubId: Long) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CLUB_ID, clubId))
        activity.finish()
    }

    companion object {
        const val EXTRA_CLUB_ID = "extra_club_id"
    }
}
