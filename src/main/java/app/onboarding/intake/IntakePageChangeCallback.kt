package app.onboarding.intake

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlinx.android.synthetic.main.activity_onboarding.*

/** Follows the intake's pages: the progress shows the step, back shows from the second step on. */
class IntakePageChangeCallback(private val activity: IntakeActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.progress.setCurrentStep(position)
        activity.back_button.visibility = if (position > 0) View.VISIBLE else View.GONE
    }
}
