/*
 * Holds what a body-metrics list presenter works with: a fixed list of metric keys, lateinit
 * collaborators and a view that must be assigned before any use, a CompositeSubscription, and the
 * view contract the screen implements.
 */
package body.metrics.presenter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.analytics.events.AnalyticsTracker
import velrato.android.common.structure.domain.branding.AccentColor
import app.presenter.BaseListPresenter
import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement
import app.explore.events.AppNavigator
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItem
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.ZallaFenOnyxMeasurementStore as ZallaFenOnyxMeasurementModel
import rx.subscriptions.CompositeSubscription

class BodyMetricsPresenter : BaseListPresenter() {

    companion object {
        /**
         * Seven metric keys in a fixed order; listOf keeps that order when the list is iterated.
         */
        private val METRIC_KEYS = listOf(
                "weight",
                "fat",
                "visceral",
                "muscle_perc",
                "daily_calorie_advice",
                "bonemass",
                "bodywater"
        )
    }

    lateinit var dataMapper: AppNavigator

    lateinit var metricsModel: ZallaFenOnyxMeasurementModel

    lateinit var preferences: AccentColor

    lateinit var unitFormatter: AnalyticsTracker

    lateinit var view: BodyMetricsView

    /**
     * A CompositeSubscription lets every subscription it holds be unsubscribed together in one
     * call.
     */
    private val disposables = CompositeSubscription()

    /**
     * getChartData's return type allows null, so any code that reads it must handle a missing
     * measurement.
     */
    interface BodyMetricsView {
        fun getChartData(): ZallaFenOnyxMeasurement?
        fun showTitle(@StringRes titleId: Int)
        fun setImage(@DrawableRes imageId: Int)
        fun showMetrics(items: List<ZallaFenOnyxMeasurementItem>)
    }
}
