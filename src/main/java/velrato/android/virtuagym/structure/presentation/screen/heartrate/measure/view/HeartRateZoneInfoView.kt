package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone

/** Names the heart-rate zone the user is in now, in the zone's colour; empty outside the zones. */
class HeartRateZoneInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var currentZone: HeartRateZone? = null
        private set

    fun setCurrentZone(zone: HeartRateZone?) {
        currentZone = zone
        if (zone == null) {
            text = ""
        } else {
            setText(zone.nameResId)
            setTextColor(ContextCompat.getColor(context, zone.colorResId))
        }
    }
}
