package velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.presenter

import app.android.common.core.user.UserProfile

/**
 * The maximum heart rate that the heart-rate zones are computed from: the one the user set, else
 * the estimate from the age.
 */
class MaxHeartRateSettings(private val profile: UserProfile) {

    fun maxHeartRate(): Int = profile.getMaxHeartRate()

    fun setMaxHeartRate(maxHeartRate: Int) {
        profile.setMaxHeartRate(maxHeartRate)
    }
}
