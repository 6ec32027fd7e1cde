/*
 * Shows settings for a heart rate device: a device image, a heart icon tinted with the presenter's
 * accent color, and the stored maximum heart rate. Taps on the max heart rate row and the info row
 * go to the presenter, which may hand back a unit picker through showDialog. onCreate injects,
 * sets up the toolbar and listeners, assigns itself as the presenter's view, then reads the
 * initial values from the presenter. Each resume logs a screen view.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.events.ScreenName
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import app.dialog.SingleUnitPicker as UnitPickerDialog
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.presenter.ZallaFenPulseSettingsPresenter
import javax.inject.Inject

class ZallaFenPulseSettingsActivity : BaseActivity(), ZallaFenPulseSettingsView {

    companion object

    @Inject
    lateinit var presenter: ZallaFenPulseSettingsPresenter

    /**
     * Sets the view's background, not its image source, so the drawable is stretched to the view
     * bounds.
     */
    fun setImage(drawableResId: Int) {
        val imageView = findViewById<ImageView>(R.id.image)
        imageView.setBackgroundResource(drawableResId)
    }

    /**
     * SRC_ATOP keeps the icon's shape and transparency but replaces its visible pixels with the
     * given color.
     */
    override fun setHeartColor(color: Int) {
        val heartImageView = findViewById<BrandAwareImageView>(R.id.heart)
        heartImageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Shown as a bare integer with no unit or formatting.
     */
    override fun setMaxHeartRateValue(maxHeartRate: Int) {
        val maxHeartRateValueView = findViewById<TextView>(R.id.device_setting_max_heart_rate)
        maxHeartRateValueView.text = maxHeartRate.toString()
    }

    /**
     * The dialog is built by the caller; this only displays it.
     */
    override fun showDialog(dialog: UnitPickerDialog) {
        dialog.show()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_settings_neo_health_pulse)

        val activityComponent = ComponentFactories.createActivityComponent(this) as ActivityComponent
        activityComponent.inject(this)

        // The title is set on the toolbar before it becomes the action bar.
        findViewById<BrandAwareToolbar>(R.id.toolbar).apply {
            setTitle(R.string.device_settings)
            setSupportActionBar(this)
            displayBackArrow(this)
        }

        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById<LinearLayout>(R.id.screen_container))

        findViewById<RelativeLayout>(R.id.device_setting_max_heart_rate_container).setOnClickListener {
            presenter.onMaxHeartRateClicked()
        }

        findViewById<LinearLayout>(R.id.heart_rate_info_container).setOnClickListener {
            presenter.onHeartRateInfoClicked()
        }

        // The view is set before the initial values are shown so later presenter callbacks and
        // click handling have a target.
        presenter.view = this
        setImage(R.drawable.neo_health_pulse_detail)
        setHeartColor(presenter.accentColor.color)
        setMaxHeartRateValue(presenter.maxHeartRateSettings.maxHeartRate())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen counts as a new view.
        presenter.analyticsInteractor.trackScreen(ScreenName.NEO_HEALTH_PULSE_SETTINGS)
    }
}
