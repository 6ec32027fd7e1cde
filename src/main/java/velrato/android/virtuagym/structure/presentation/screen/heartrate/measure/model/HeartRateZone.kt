package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.vondelgym.R

/** The heart-rate zones, as parts (percent) of the maximum heart rate. */
enum class HeartRateZone(val minPercent: Int, val maxPercent: Int, @StringRes val nameResId: Int, @ColorRes val colorResId: Int) {
    WARM_UP(50, 60, R.string.heart_rate_zone_warm_up, R.color.heart_rate_zone_1),
    FAT_BURN(60, 70, R.string.heart_rate_zone_fat_burn, R.color.heart_rate_zone_2),
    ENDURANCE(70, 80, R.string.heart_rate_zone_endurance, R.color.heart_rate_zone_3),
    ANAEROBIC(80, 90, R.string.heart_rate_zone_anaerobic, R.color.heart_rate_zone_4),
    MAXIMUM(90, 101, R.string.heart_rate_zone_maximum, R.color.heart_rate_zone_5);

    /** The zone's colour, for drawing it. */
    val color: Int
        get() = androidx.core.content.ContextCompat.getColor(app.settings.App.instance, colorResId)

    /** The lowest heart rate of this zone for the given maximum heart rate. */
    fun minHeartRate(maxHeartRate: Int): Int = maxHeartRate * minPercent / 100

    companion object {
        /** The zone the heart rate is in; null below the lowest zone or without a maximum. */
        @JvmStatic
        fun forHeartRate(heartRate: Int, maxHeartRate: Int): HeartRateZone? {
            if (maxHeartRate <= 0) return null
            val percent = heartRate * 100 / maxHeartRate
            return values().firstOrNull { percent >= it.minPercent && percent < it.maxPercent }
                ?: if (percent >= 100) MAXIMUM else null
        }
    }
}
