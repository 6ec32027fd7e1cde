/*
 * Loads activity data and history into ActivityDetailPresenter, then drives its view: title, save
 * button, hints, dialogs, banner, origin, details, editable data, state, history and equipment
 * options. The presenter must already have its view and interactors set, and it keeps the loaded
 * data in its own properties.
 */
package activity.detail.presenter

import activity.origin.ExternalOriginResources
import app.activity.detail.ActivityInfo as ActivityInfo2

suspend fun ActivityDetailPresenter.loadData()  {
    val activityData = nameType.createActivityData(view.historyCount, view.activityId, view.settings)
    historyActivities = activityHistoryInteractor.getHistory(view.activityId, view.historyCount).toMutableList()


    activityEditableData = activityData.activityEditableData
    // Tracking only happens when the definition is loaded for the first time
    if (activityDefinition != null) {
        activityDefinition = activityData.activityDefinition
    } else {
        activityDefinition = activityData.activityDefinition

        trackActivityDetail()
    }

    // A local non-null copy of the property assigned just above, used for the rest of the
    // function.
    val activityDefinition = activityDefinition!!

    view.setTitle(activityDefinition.title)

    if (activityDefinition.addable) {
        view.reload()
    } else {
        view.hideSaveButton()
    }


    // When there is no history, a date set to today refreshes the title, and a null or other date
    // shows the hint.
    if (isHistoryEmpty()) {

        val config = view.settings.date

        if (config != null && config.isToday()) {
            view.refreshTitle()
        } else {
            view.showHint()
        }

    }

    if (view.settings.promptSave) {
        view.showSaveDialog()
    }

    view.showDialog(ActivityInfo2(
            null,
            activityDefinition
    ))
    view.updateActivityDefinition(activityDefinition)
    view.showBanner(activityDefinition.banner)


    val externalOrigin = activityEditableData.activity.externalOrigin
    // The origin icon and name are set only when the activity has an external origin.
    if (externalOrigin != null) {
        view.setValues(
                ExternalOriginResources.getIconRes(externalOrigin),
                ExternalOriginResources.getNameRes(externalOrigin))
    }

    if (activityDefinition.hasDetails) {
        view.clearFocus()
    } else {
        view.hideDetails()
    }

    // The editable data, state and history render only after the view setup above. The equipment
    // options come last.
    showEditableData()
    renderState()
    showHistory()

    view.showOptions(activityData.equipmentItems)
}
