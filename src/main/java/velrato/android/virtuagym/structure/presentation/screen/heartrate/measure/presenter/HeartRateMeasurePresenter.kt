/*
 * Drives the heart-rate measuring screen. In init, the band controller gets a
 * HeartRateMeasureScreen wrapping this presenter, and it reports back through the companion's
 * measuringActivated and heartRateChanged. Each reading is published on heartRate and is kept in
 * samples only while running. A one-second timer started by start() counts elapsedSeconds and
 * refreshes the time and the calories, which come from the average of the samples. The lateinit
 * fields must be set before init; onEndPress pauses and returns the values as extras, and
 * finishScreen stops the timer and the band connection before closing.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter

import android.app.Activity
import android.content.Intent
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.android.common.core.user.UserProfile
import app.dialog.DialogFactory
import app.model.Gender
import app.rx.ErrorLogger
import heartrate.measure.HeartRateMeasureScreen
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureView
import zallafen.go.device.ZallaFenGoHeartRateController
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Measures a training by heart rate: a timer runs while measuring, the heart rates the band reports
 * are collected, and the calories burned are estimated from them. Ending hands the duration,
 * calories and average heart rate back to the screen that opened the measuring.
 */
class HeartRateMeasurePresenter {

    /**
     * Set by the injection before init; init and the press handlers use them, so they must not be
     * read earlier.
     */
    lateinit var view: HeartRateMeasureView
    lateinit var activity: Activity
    lateinit var profile: UserProfile
    lateinit var dialogFactory: DialogFactory
    lateinit var analyticsInteractor: AnalyticsTracker
    /** The band's heart-rate connection: it reports through measuringActivated and heartRateChanged. */
    lateinit var heartRateController: ZallaFenGoHeartRateController

    /** The latest heart rate; screens showing it subscribe here. */
    val heartRate: BehaviorSubject<Int> = BehaviorSubject.create()

    var isLegendaMode = false
    /**
     * True between start and pause; only then does the timer tick and are readings sampled.
     */
    var isRunning = false
    /**
     * Counts timer ticks. Pausing keeps the count, so resuming continues the total.
     */
    var elapsedSeconds = 0L
    /**
     * The remote id picked in the activity browser; it is added to the result only once set.
     */
    var selectedActivityId: Long? = null
    /**
     * The readings taken while running, the basis of the average and so of the calories.
     */
    val samples = ArrayList<Int>()

    private val subscriptions = CompositeSubscription()
    /**
     * The current one-second tick subscription, or null while paused or stopped.
     */
    private var timer: Subscription? = null

    fun init(view: HeartRateMeasureView) {
        this.view = view
        view.showStartButton()
        // Start waits until the band measures.
        view.showStartButtonDisabled()
        // 0 s shows as 0:00.
        view.setTimeElapsed(formatTime(0))
        view.setCaloriesBurned(0)
        view.setActivityName(activity.getString(R.string.select_activity))
        val localId = view.getActivityLocalId()
        // An id above 0 marks a logged activity; null or 0 leaves the selection open.
        if (localId != null && localId > 0) {
            // Measuring for a logged activity: that activity stays the one measured.
            view.disableActivitySelection()
        }
        // The controller reports to this screen object, so it is set before connecting.
        heartRateController.view = HeartRateMeasureScreen(this)
        heartRateController.enableBluetoothAndConnect()
    }

    fun onHeartRate(beatsPerMinute: Int) {
        heartRate.onNext(beatsPerMinute)
        // Readings taken while paused still show but are not sampled, so the average and the
        // calories cover measured time only.
        if (isRunning) {
            samples.add(beatsPerMinute)
        }
        // The zone is null below 50 % of the maximum, or when the profile's maximum is 0 or less.
        view.setHeartRateZoneInfoCurrentZone(HeartRateZone.forHeartRate(beatsPerMinute, profile.maxHeartRate))
    }

    fun onStartPausePress() {
        if (isRunning) pause() else start()
    }

    fun onResumePress() = start()

    /** Ends the measuring and hands its result back. */
    fun onEndPress() {
        // Pausing first stops the timer, so the duration and calories read below stay fixed.
        pause()
        val result = Intent()
            .putExtra(EXTRA_DURATION_SECONDS, elapsedSeconds)
            .putExtra(EXTRA_CALORIES, caloriesBurned())
            .putExtra(EXTRA_AVERAGE_HEART_RATE, averageHeartRate())
        selectedActivityId?.let { result.putExtra(EXTRA_ACTIVITY_ID, it) }
        view.getActivityLocalId()?.let { result.putExtra(EXTRA_ACTIVITY_LOCAL_ID, it) }
        activity.setResult(Activity.RESULT_OK, result)
        finishScreen()
    }

    /** Leaving while measuring asks first, since the measured values would be lost. */
    fun onFinishPress() {
        // Nothing has been measured yet (no seconds counted and not running), so there is nothing
        // to lose. Once started, even before the first tick, the dialog is shown.
        if (elapsedSeconds == 0L && !isRunning) {
            finishScreen()
            return
        }
        val dialog = dialogFactory.createResourceDialog(R.string.stop_measuring_title, R.string.stop_measuring_message)
        dialog.listener = object : app.dialog.base.DatePickerListener.DeleteConfirmationListener {
            override fun onConfirm(dialog: android.app.Dialog) {
                dialog.dismiss()
                finishScreen()
            }

            override fun onCancel(dialog: android.app.Dialog) {
                dialog.cancel()
            }
        }
        dialog.show()
    }

    /**
     * The timer stops first, then the band connection, then the view closes, so no tick reaches a
     * closed screen.
     */
    fun finishScreen() {
        stopTimer()
        unsubscribe()
        view.finishScreen()
    }

    fun onSelectActivityPress() {
        val intent = Intent(activity, ActivityBrowserActivity::class.java)
            .putExtra(ActivityBrowserActivity.EXTRA_SHOW_ONLY_OF_TYPE_CARDIO, true)
        // Only cardio activities are offered, and the pick comes back under
        // REQUEST_ACTIVITY_BROWSER.
        activity.startActivityForResult(intent, REQUEST_ACTIVITY_BROWSER)
    }

    fun onActivitySelected(remoteActivityId: Long) {
        selectedActivityId = remoteActivityId
        view.setActivityThumb(remoteActivityId.toString())
    }

    fun onInfoDialogPress() {
        isLegendaMode = !isLegendaMode
        if (isLegendaMode) view.showHeartRateZoneInfo() else view.hideHeartRateZoneInfo()
        // The tracked screen follows the toggled mode: the legend when it opens, the measuring
        // screen when it closes.
        sendAnalyticsEventForScreen(if (isLegendaMode) ScreenName.HEART_RATE_LEGENDA else ScreenName.HEART_RATE_MEASURE)
    }

    fun enableKeepScreenOn() = view.enableKeepScreenOn()

    fun disableKeepScreenOn() = view.disableKeepScreenOn()

    fun sendAnalyticsEventForScreen(screenName: ScreenName) {
        analyticsInteractor.trackScreen(screenName)
    }

    /**
     * Besides clearing this presenter's own subscriptions, this stops reconnecting, drops the
     * controller's subscriptions and closes the band's GATT connection.
     */
    fun unsubscribe() {
        subscriptions.clear()
        heartRateController.cancelReconnect()
        heartRateController.subscriptions.clear()
        heartRateController.gattClient.disconnect(heartRateController.characteristicProvider)
    }

    private fun start() {
        isRunning = true
        view.showMeasuringInfo()
        view.showPauseButton()
        view.showTimerRunning()
        // Any running timer is dropped first, so resuming never runs two timers and counts seconds
        // twice.
        stopTimer()
        // The first tick comes one second after start. Ticks are moved to the main thread because
        // they update views.
        timer = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTick() }, ErrorLogger())
    }

    private fun pause() {
        isRunning = false
        stopTimer()
        view.showTimerPaused()
        view.showResumeEndButtons()
    }

    private fun stopTimer() {
        timer?.unsubscribe()
        timer = null
    }

    private fun onTick() {
        elapsedSeconds++
        view.setTimeElapsed(formatTime(elapsedSeconds))
        view.setCaloriesBurned(caloriesBurned())
    }

    /**
     * roundToInt rounds halves up: samples of 70 and 71 average 70.5 and give 71. No samples give
     * 0.
     */
    fun averageHeartRate(): Int = if (samples.isEmpty()) 0 else samples.average().roundToInt()

    /**
     * The calories burned so far, from the average heart rate, weight, age and gender (Keytel et
     * al., 2005); 0 without heart-rate readings.
     */
    fun caloriesBurned(): Int {
        val heartRate = averageHeartRate()
        // An average of 0 means there are no samples, so no calories are estimated.
        if (heartRate == 0) return 0
        val weight = profile.currentWeight.value
        val age = profile.age
        // Gender picks one of two coefficient sets, and any gender other than FEMALE uses the
        // second. The sum is in kJ per minute, and dividing by 4.184 gives kcal per minute. For a
        // male at 140 bpm, 80 kg and 30 years: -55.0969 + 88.326 + 15.904 + 6.051 = 55.184 kJ, or
        // 13.19 kcal a minute.
        val perMinute = if (profile.gender == Gender.FEMALE) {
            (-20.4022 + 0.4472 * heartRate - 0.1263 * weight + 0.074 * age) / 4.184
        } else {
            (-55.0969 + 0.6309 * heartRate + 0.1988 * weight + 0.2017 * age) / 4.184
        }
        // A negative rate, from a low average heart rate, counts as 0. The rate is multiplied by
        // the minutes measured and rounded, so 13.19 kcal a minute over 600 s gives 132.
        return (perMinute.coerceAtLeast(0.0) * elapsedSeconds / 60.0).roundToInt()
    }

    companion object {
        /**
         * The request code under which the activity browser's pick returns.
         */
        const val REQUEST_ACTIVITY_BROWSER = 31
        /**
         * These are the keys of the extras that onEndPress puts into the result.
         */
        const val EXTRA_DURATION_SECONDS = "extra_duration_seconds"
        const val EXTRA_CALORIES = "extra_calories"
        const val EXTRA_AVERAGE_HEART_RATE = "extra_average_heart_rate"
        const val EXTRA_ACTIVITY_ID = "extra_activity_id"
        const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"

        /** Minutes and seconds, e.g. 125 s as "2:05". */
        /** The band measures now: measuring may start. */
        @JvmStatic
        fun measuringActivated(presenter: HeartRateMeasurePresenter) {
            // The Start button, disabled in init, is enabled here.
            presenter.view.showStartButtonEnabled()
        }

        @JvmStatic
        fun heartRateChanged(presenter: HeartRateMeasurePresenter, beatsPerMinute: Int) {
            presenter.onHeartRate(beatsPerMinute)
        }

        /**
         * Locale.ROOT keeps the digits ASCII. Minutes are not wrapped into hours, so 3725 s shows
         * as 62:05.
         */
        @JvmStatic
        fun formatTime(seconds: Long): String = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
    }
}
