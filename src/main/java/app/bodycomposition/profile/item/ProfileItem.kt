/*
 * Adapter item wrapping a user profile, with fixed view type 0 and item id Long.MIN_VALUE.
 */
package app.bodycomposition.profile.item

import user.profile.UserProfile
import app.adapter.AdapterItem

/**
 * Adapter item holding a user profile.
 */
class ProfileItem(
    val userProfile: UserProfile,
    val showUnit: Boolean = false
) : AdapterItem {
    override fun getViewType() = 0

    override fun getItemId() = Long.MIN_VALUE
}
