/*
 * Lists what the presenter asks of the measuring screen: the timer and calorie texts, the start,
 * pause and resume/end buttons, the zone info and legend, the chosen activity, keeping the screen
 * on, and closing.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone

/** The heart-rate measuring screen as its presenter drives it. */
interface HeartRateMeasureView {
    fun hideHeartRateZoneInfo()
    fun showHeartRateZoneInfo()
    fun setHeartRateZoneInfoCurrentZone(zone: HeartRateZone?)
    fun setActivityThumb(imageId: String?)
    fun setActivityName(name: String?)
    fun setActivityDuration(durationText: String?)
    fun showTimerRunning()
    fun showTimerPaused()
    fun setTimeElapsed(timeText: String?)
    fun setCaloriesBurned(calories: Int)
    fun showMeasuringInfo()
    fun showStartButton()
    fun showPauseButton()
    fun showResumeEndButtons()
    fun showStartButtonEnabled()
    fun showStartButtonDisabled()
    fun disableActivitySelection()
    fun enableKeepScreenOn()
    fun disableKeepScreenOn()
    /**
     * Null or 0 leaves the activity open to choice. Above 0, the presenter locks the selection and
     * returns the id with the result.
     */
    fun getActivityLocalId(): Long?
    fun finishScreen()
}
