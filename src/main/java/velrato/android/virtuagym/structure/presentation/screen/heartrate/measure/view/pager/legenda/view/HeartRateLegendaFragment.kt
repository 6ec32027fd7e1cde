/*
 * Builds the legend page in code: one coloured line per zone, naming the zone and giving its range
 * in beats per minute for the user's maximum heart rate.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.legenda.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity

/** The second page of the measuring screen: the heart-rate zones for the user's maximum. */
class HeartRateLegendaFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Read from the hosting activity's presenter profile. Outside that activity the maximum is
        // 0, and every range reads 0 to 0.
        val maxHeartRate = (activity as? HeartRateMeasureActivity)?.presenter?.profile?.maxHeartRate ?: 0
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (zone in HeartRateZone.values()) {
            list.addView(TextView(context).apply {
                // The top zone ends at the maximum itself rather than at 101 %. With a maximum of
                // 190, warm-up runs from 95 to 114 and maximum from 171 to 190.
                val max = if (zone == HeartRateZone.MAXIMUM) maxHeartRate else maxHeartRate * zone.maxPercent / 100
                text = getString(zone.nameResId) + "  " + getString(R.string.heart_rate_zone_range, zone.minHeartRate(maxHeartRate), max)
                setTextColor(ContextCompat.getColor(context, zone.colorResId))
                // The padding is in pixels, not dp.
                setPadding(32, 16, 32, 16)
            })
        }
        return list
    }
}
