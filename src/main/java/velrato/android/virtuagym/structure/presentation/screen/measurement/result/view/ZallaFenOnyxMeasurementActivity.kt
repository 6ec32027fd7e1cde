/*
 * Shows a device measurement, received as JSON in the launching intent, as a scrollable list with
 * an image and a save button. The activity is the presenter's view: onCreate injects the
 * presenter, sets up the list and button, then passes itself to the presenter. The view methods
 * let the presenter read the measurement and push back rows, an image and a button colour. The
 * presenter's disposables are cleared on every pause, and the presenter is notified on every
 * resume.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view

import android.os.Bundle

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import user.profile.UserDetails
import velrato.android.common.structure.extensions.addSystemBottomMargin
import app.ui.base.BaseActivity
import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement
import app.injection.ActivityInjector
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItem
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.ZallaFenOnyxMeasurementPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_device_measurement_list.*

class ZallaFenOnyxMeasurementActivity: BaseActivity(), ZallaFenOnyxMeasurementPresenter.View {

    companion object {
        /**
         * Key under which getMeasurement reads the measurement JSON from the intent extras, so the
         * launching code must store a string under this same key.
         */
        private const val EXTRA_NEO_HEALTH_ONYX_CHART_DATA = "extra_measurement"
    }

    @Inject
    lateinit var presenter: ZallaFenOnyxMeasurementPresenter
    @Inject
    lateinit var userDetails: UserDetails
    private lateinit var adapter: ZallaFenOnyxMeasurementAdapter
    override fun setSaveButtonColor(@ColorInt color: Int) {
        device_measurement_save.setBackgroundColor(color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_measurement_list)

        (ActivityInjector.getActivityComponent(this) as ActivityComponent).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.new_data_received)
        displayCancel(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        adapter = ZallaFenOnyxMeasurementAdapter()
        device_measurement_list.layoutManager = LinearLayoutManager(this)
        device_measurement_list.adapter = adapter
        device_measurement_save.setOnClickListener(
            ZallaFenOnyxSaveClickListener(this))

        // The extra bottom system margin is added only for users without a coaching client.
        if (!userDetails.hasCoachingClient()) {
            device_measurement_save.addSystemBottomMargin()
        }

        // Called last, after injection, the adapter and the click listener are set up, so
        // setMeasurementItems can safely use the adapter.
        presenter.onViewCreated(this)
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's subscriptions while the screen is not in the foreground.
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setImage(@DrawableRes detailImageResId: Int) {
        image.setImageResource(detailImageResId)
    }

    override fun getMeasurement(): ZallaFenOnyxMeasurement {
        val jsonMeasurement = intent.getStringExtra(EXTRA_NEO_HEALTH_ONYX_CHART_DATA)
        // A new Gson parses the extra on every call, so each call returns a separate object.
        return Gson().fromJson(jsonMeasurement, ZallaFenOnyxMeasurement::class.java)
    }

    override fun setMeasurementItems(measurementItems: List<ZallaFenOnyxMeasurementItem>) {
        // The whole list is replaced and every row is redrawn, with no diffing.
        adapter.items = measurementItems
        adapter.notifyDataSetChanged()
    }
}
