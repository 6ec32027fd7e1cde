/*
 * onViewCreated must run first, because it stores the view that onResume and onSaveClicked read,
 * and it paints the scale image and the accent-coloured save button. Each resume asks the view for
 * its measurement, formats the rows off the main thread and hands them back on it. Saving passes
 * the same unit map to the store, so listed and stored metrics follow one set of keys and units.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.rx.ErrorLogger
import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItem
import java.util.Locale

/**
 * Shows the values that the Onyx scale just measured and stores them as body metrics when the
 * user saves.
 */
class ZallaFenOnyxMeasurementPresenter {

    interface View {
        fun setSaveButtonColor(@ColorInt color: Int)
        fun setImage(@DrawableRes detailImageResId: Int)
        fun getMeasurement(): ZallaFenOnyxMeasurement
        fun setMeasurementItems(measurementItems: List<ZallaFenOnyxMeasurementItem>)
    }

    lateinit var view: View
    lateinit var accentColor: AccentColor
    lateinit var userProfile: UserProfile
    lateinit var store: ZallaFenOnyxMeasurementStore
    lateinit var analyticsInteractor: AnalyticsTracker

    val disposables = CompositeSubscription()

    fun onViewCreated(view: View) {
        this.view = view
        view.setImage(R.drawable.neo_health_onyx_detail)
        view.setSaveButtonColor(accentColor.color)
    }

    /** Lists the measured values again each time the screen comes to the front. */
    fun onResume() {
        analyticsInteractor.trackScreen(ScreenName.NEO_HEALTH_ONYX_MEASUREMENT)
        val measurement = view.getMeasurement()
        // The measurement is fetched on the calling thread; only the formatting runs on the
        // computation scheduler, and a failure is logged without touching the list.
        disposables.add(Single.fromCallable { buildItems(measurement) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setMeasurementItems(it) }, ErrorLogger()))
    }

    /** Stores the measurement; returns how many values were stored. */
    fun onSaveClicked(): Int {
        // The count can be lower than the number of listed rows if an insert fails.
        return store.save(userProfile.getUserId(), view.getMeasurement(), units())
    }

    /**
     * Keeps the order of units() and drops each metric without a value. A value gets one decimal
     * in the device locale, then its unit. trim removes the space left by the unitless visceral
     * metric, so 7 becomes "7.0", while weight 72.46 becomes "72.5 kg" in an English locale.
     */
    fun buildItems(measurement: ZallaFenOnyxMeasurement): List<ZallaFenOnyxMeasurementItem> {
        return units().mapNotNull { (key, unit) ->
            val value = measurement.getValue(key) ?: return@mapNotNull null
            ZallaFenOnyxMeasurementItem(key, TITLES.getValue(key), String.format(Locale.getDefault(), "%.1f %s", value, unit).trim())
        }
    }

    /** The unit each metric is measured in, in the order the metrics are listed. */
    fun units(): Map<String, String> = linkedMapOf(
        "weight" to "kg",
        "fat" to "%",
        "visceral" to "",
        "muscle_perc" to "%",
        "daily_calorie_advice" to "kcal",
        "bonemass" to "kg",
        "bodywater" to "%"
    )

    companion object {
        // Needs a title for every key of units(), since buildItems looks titles up with getValue,
        // which throws on a missing key.
        val TITLES = mapOf(
            "weight" to R.string.metric_weight,
            "fat" to R.string.metric_fat,
            "visceral" to R.string.metric_visceral_fat,
            "muscle_perc" to R.string.metric_muscle,
            "daily_calorie_advice" to R.string.metric_daily_calorie_advice,
            "bonemass" to R.string.metric_bone_mass,
            "bodywater" to R.string.metric_body_water
        )
    }
}
