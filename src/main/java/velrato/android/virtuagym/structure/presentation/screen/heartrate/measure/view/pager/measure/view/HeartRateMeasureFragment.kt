/*
 * Shows the latest heart rate as text over a pulse view. onCreateView builds both in code, with
 * placeholder text. onResume subscribes to the hosting presenter's heartRate subject, and each
 * reading sets the text, the pulse's zone and rate, and starts the pulse. onPause clears that
 * subscription, so readings reach the page only while it is resumed.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.measure.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulseView

/** The first page of the measuring screen: the heart rate the band reports now, pulsing in the colour of its zone. */
class HeartRateMeasureFragment : Fragment() {

    /**
     * Holds the heartRate subscription between onResume and onPause.
     */
    private val subscriptions = CompositeSubscription()
    private var heartRateText: TextView? = null
    private var pulseView: HeartRatePulseView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = FrameLayout(requireContext())
        // -1 is MATCH_PARENT, so the pulse fills the page under the text.
        pulseView = HeartRatePulseView(requireContext(), null).also { page.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        page.addView(TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            textSize = 40f
            // Shown until the first reading arrives.
            setText(R.string.heart_rate_no_reading)
            heartRateText = this
        }, FrameLayout.LayoutParams(-1, -1))
        return page
    }

    override fun onResume() {
        super.onResume()
        // Without the measuring activity as host, there is nothing to subscribe to.
        val presenter = (activity as? HeartRateMeasureActivity)?.presenter ?: return
        // heartRate is a BehaviorSubject, so the latest reading arrives at once on resume instead
        // of waiting for the next one.
        subscriptions.add(presenter.heartRate.subscribe { bpm ->
            heartRateText?.text = getString(R.string.heart_rate_bpm, bpm)
            pulseView?.apply {
                // The zone may be null below the lowest zone or without a maximum heart rate.
                setZone(HeartRateZone.forHeartRate(bpm, presenter.profile.maxHeartRate))
                setHeartRate(bpm)
                startPulsing()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // clear, not unsubscribe, keeps the composite usable for the next onResume; after
        // unsubscribe, anything added would be unsubscribed at once.
        subscriptions.clear()
    }
}
