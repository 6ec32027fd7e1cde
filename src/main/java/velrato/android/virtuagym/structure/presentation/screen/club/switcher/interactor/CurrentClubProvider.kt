// Tells which club the app currently shows: the user's primary club from the settings.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor

import app.settings.App

class CurrentClubProvider {
    val currentClubId: Long
        get() = App.settings.getCurrentClubId()

    fun isCurrentClub(clubId: Long): Boolean = clubId == currentClubId
}
