package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.measure.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity

/** The first page of the measuring screen: the heart rate the band reports now. */
class HeartRateMeasureFragment : Fragment() {

    private val subscriptions = CompositeSubscription()
    private var heartRateText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            textSize = 40f
            setText(R.string.heart_rate_no_reading)
            heartRateText = this
        }
    }

    override fun onResume() {
        super.onResume()
        val presenter = (activity as? HeartRateMeasureActivity)?.presenter ?: return
        subscriptions.add(presenter.heartRate.subscribe { bpm ->
            heartRateText?.text = getString(R.string.heart_rate_bpm, bpm)
        })
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }
}
