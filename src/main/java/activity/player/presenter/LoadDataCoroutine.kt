/*
 * Loads the activity, its history and its external origin for the player, then stores the results
 * on the presenter and on the player wrapper. The editable data and definition are assigned first.
 * Later steps read presenter.selectedActivity and activityEditableData, so they rely on those
 * assignments. Next it sets up the view labels, the player duration and the heart-rate display.
 * After that it initializes the player, controls and timer in that order. The loaded data pair is
 * saved on the wrapper last.
 */
package activity.player.presenter

import activity.origin.ExternalOriginResources
import app.activity.detail.ActivityInfo as ActivityInfo2
import app.activity.mapping.ExternalOrigin

class LoadDataCoroutine(private val presenter: ActivityPlayerPresenter) {

    @Throws(Exception::class)
    suspend fun run() {
        val view = presenter.view
        val params = presenter.playerWrapper

        val activityStartTime = view.activityLocalId
        val activityId = params.activityId
        val filterParamMap = params.filterParams

        // aktivnosti
        val pair = presenter.activityInteractor.createActivityData(activityStartTime, activityId, filterParamMap)
        // These assignments must come before the external-origin and heart-rate checks below,
        // which read activityEditableData.
        presenter.activityEditableData = pair.activityEditableData
        presenter.activityDefinition = pair.activityDefinition

        // historija
        val history = presenter.activityHistoryInteractor.getActivityHistory(
                params.activityId,
                0L
        )
        // History is requested with 0L as the second argument, and the result is copied into a
        // list.
        presenter.activityHistory = history.toList()

        val activityInfo = ActivityInfo2(null, presenter.selectedActivity)

        params.activityInfo = activityInfo
        params.setActivity(presenter.selectedActivity)
        params.defaultDuration = presenter.selectedActivity.defaultDuration

        //
        // externl origin
        //
        val externalOrigin: ExternalOrigin? = presenter.activityEditableData.activityInfo.activity.externalOrigin

        // The label is shown only when an origin is set; a null origin leaves the view unchanged.
        externalOrigin?.let {
            // show external origin label
            view.showExternalSource(ExternalOriginResources.getIconRes(it), ExternalOriginResources.getNameRes(it))
        }

        //
        // player duration
        //
        presenter.setPlayerDuration(presenter.selectedActivity.totalDuration)

        //
        // heart rate
        //
        val showHeartRate = externalOrigin != null && (
                // only for NEO_HEALTH origins
                externalOrigin == ExternalOrigin.NEO_HEALTH_PULSE ||
                        externalOrigin == ExternalOrigin.NEO_HEALTH_GO)

                &&

                // only for HEART_RATE activity
                "heart_rate" == presenter.activityEditableData.activityInfo.activityDefinition.nameSafe


        // Heart rate needs both conditions. For example, origin NEO_HEALTH_GO with a definition
        // nameSafe of "running" stays hidden; NEO_HEALTH_PULSE with "heart_rate" shows it.
        if (showHeartRate) {
            view.showHeartRate()
        }


        //
        // do rest
        //
        presenter.initPlayer()
        presenter.initControls()
        presenter.initTimer()

        //
        // save activity data
        //
        params.setEquipmentItems(pair.equipmentItems)
        // Equipment items and the full pair are written to the wrapper only after player, controls
        // and timer are initialized.
        params.setActivityData(pair)
    }


}
