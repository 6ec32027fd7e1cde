// Makes another of the user's clubs the primary club: stores its id and copies its fields into the primary_club settings and its stored switches into the feature settings.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor

import app.settings.App
import common.base.data.api.club.parser.FeatureFlagsStore

class ClubSwitchInteractor(private val clubRepository: ClubListRepository) {

    /** Returns false when the club is not stored, and then changes nothing. */
    fun switchClub(clubId: Long): Boolean {
        val club = clubRepository.getClub(clubId) ?: return false
        App.clearPrimaryClub()
        val editor = App.settings.preferences.edit()
            .putLong("profile.primary_club", club.id)
            .putString("primary_club.name", club.name)
            .putString("primary_club.domain", club.domain)
            .putString("primary_club.logo", club.logo ?: "")
            .putString("primary_club.logo_bg", club.logoBg ?: "")
            .putLong("primary_club.superclub_id", club.superclubId)
            .putBoolean("primary_club.is_nonfitness", club.isNonFitness)
            .putBoolean("primary_club.is_freemium_coaching", club.isFreemiumCoaching)
        club.proLink?.let { editor.putString("primary_club.pro_link", it) }
        club.accentColor?.let { editor.putInt("primary_club.accent_color", it) }
        club.gradientStart?.let { editor.putInt("primary_club.gradient_start", it) }
        club.gradientEnd?.let { editor.putInt("primary_club.gradient_end", it) }
        editor.putLong("profile.lastmodified", System.currentTimeMillis()).apply()
        FeatureFlagsStore().applyToSettings(club.id)
        return true
    }
}
