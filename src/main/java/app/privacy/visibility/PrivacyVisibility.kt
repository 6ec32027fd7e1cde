/*
 * Pairs each privacy visibility option with the technical string used to identify it and the
 * string resource shown to the user, and looks options up from that technical string.
 */
package app.privacy.visibility

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.vondelgym.R

enum class PrivacyVisibility(val technicalValue: String, @StringRes val nameResId: Int) {

    DISPLAY_NAME_ONLY("display_name_only", R.string.display_name),
    FIRST_NAME_ONLY("first_name_only", R.string.first_name_only),
    FULL_NAME("full_name", R.string.full_name),
    NOBODY("nobody", R.string.nobody),
    PEOPLE_I_FOLLOW("people_i_follow", R.string.people_i_follow),
    FOLLOWERS_OF_FOLLOWERS("followers_of_followers", R.string.followers_of_followers),
    EMPLOYEES_OF_MY_CLUB("employees_of_my_club", R.string.employees_of_my_club),
    EVERYONE_OF_MY_CLUB("everyone_of_my_club", R.string.everyone_of_my_club),
    EVERYBODY("everybody", R.string.everybody),
    VISIBLE("visible", R.string.visible_for_everyone),
    VISIBLE_FOR_CLUB("visible_for_club", R.string.visible_for_club),
    NOT_VISIBLE("not_visible", R.string.not_visible);

    companion object {
        /**
         * Returns null when no constant's technical value equals the string. A match on EVERYBODY
         * is swapped for EVERYONE_OF_MY_CLUB, so this lookup never returns EVERYBODY; for example
         * "everybody" yields EVERYONE_OF_MY_CLUB.
         */
        fun fromTechnicalValue(technicalValue: String): PrivacyVisibility? {
            val privacyVisibility = PrivacyVisibility.values().firstOrNull { it.technicalValue == technicalValue }
            if (privacyVisibility == EVERYBODY) {
                return EVERYONE_OF_MY_CLUB
            }
            return privacyVisibility
        }
    }
}
