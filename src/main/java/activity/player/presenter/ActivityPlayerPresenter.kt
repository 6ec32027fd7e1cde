// The presenter of one page of the activity player: loads the activity (a new one for its definition, or the
// stored one), its definition, equipment and history, shows them on the page and opens the editors.
package activity.player.presenter

import activity.audio.PlayerWrapper
import activity.detail.interactor.ActivityDetailInteractor
import activity.history.ActivityHistoryInteractor
import app.activity.definition.ActivityDefinition
import app.activity.detail.ActivityInfo
import app.activity.detail.editor.EditorInputFieldType
import app.activity.mapping.Activity2
import app.activity.training.ActivityEditableData
import app.activity.training.ActivityFlowConfig
import app.becomepro.BecomeProController
import app.club.info.ClubInfo
import app.explore.events.AppNavigator
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem
import app.presenter.BasePresenter
import kotlinx.coroutines.launch

class ActivityPlayerPresenter : BasePresenter() {

    /** The player page. */
    interface View2 {
        val activityDefinitionRemoteId: Long
        val activityLocalId: Long
        val flowConfig: ActivityFlowConfig

        fun showAddNote()
        fun hideAddNote()
        fun showStrengthDataCollection(activityEditableData: ActivityEditableData)
        fun showCardioDataCollection(activityEditableData: ActivityEditableData)
        fun hideWorkoutNoteEdit()
        fun hidePersonalNoteEdit()
        fun hideWorkoutNoteContainer()
        fun hidePersonalNoteContainer()
        fun showWorkoutNoteEdit()
        fun showPersonalNoteEdit()
        fun setWorkoutNote(note: String?)
        fun setPersonalNote(note: String?)
        fun showWorkoutNoteContainer()
        fun showPersonalNoteContainer()
        fun showHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity2>)
        fun hideHistory()
        fun onActivityDetailsLoaded(activityDataResult: ActivityDetailInteractor.ActivityDataResult)
        fun openActivityEditor(fieldType: EditorInputFieldType, setIndex: Int, activityEditableData: ActivityEditableData)
        fun prepareActivityInfo(activityInfo: ActivityInfo)
        fun openHeartRateMeasurement(localActivityId: Long)
        fun setOverlayClickListener()
        fun showEquipment(equipmentItems: List<EquipmentItem>)
        fun showDifficulty(difficulty: ClubInfo)
        fun showVideo(activityInfo: ActivityInfo)
        fun restartVideo()
        fun resetVideo()
        fun showHeartRate()
        fun showActivityDefinition(activityDefinition: ActivityDefinition)
        fun showExternalSource(sourceIcon: Int, sourceName: Int)
        fun showDialog(messageRes: Int)
        fun fadeInProOnlyOverlay()
        fun showProOnlyLabel()
        fun hideProOnlyLabel()
        fun fadeOutProOnlyOverlay()
        fun onEditActivity(activityEditableData: ActivityEditableData)
    }

    lateinit var view: View2
    lateinit var playerWrapper: PlayerWrapper
    lateinit var activityInteractor: ActivityDetailInteractor
    lateinit var activityHistoryInteractor: ActivityHistoryInteractor
    lateinit var proNavigator: AppNavigator

    /** Whether the member is pro: a pro-only animation is locked for the others. */
    var isPro = false

    lateinit var activityEditableData: ActivityEditableData
    lateinit var activityDefinition: ActivityDefinition

    /** The member's earlier done activities of this definition, newest first. */
    var activityHistory: List<Activity2> = emptyList()

    /** The definition of the activity the page shows. */
    val selectedActivity: ActivityDefinition
        get() = activityDefinition

    fun bindView(view: View2) {
        this.view = view
    }

    /** Loads the page's activity and shows it; the host is told once it is loaded. */
    fun loadData() {
        playerWrapper.activityId = view.activityDefinitionRemoteId
        playerWrapper.filterParams = view.flowConfig
        presenterScope.launch {
            LoadDataCoroutine(this@ActivityPlayerPresenter).run()
            view.showEquipment(playerWrapper.equipment)
            view.onActivityDetailsLoaded(playerWrapper.loadedData!!)
        }
    }

    /** The seconds the activity takes by default, with its rests: the player counts from it. */
    fun setPlayerDuration(seconds: Int) {
        playerWrapper.totalDuration = seconds
    }

    /** The video of the activity. */
    fun initPlayer() {
        val activityInfo = activityEditableData.activityInfo
        view.prepareActivityInfo(activityInfo)
        view.showVideo(activityInfo)
        if (activityDefinition.isProOnly && !isPro) {
            view.showProOnlyLabel()
        } else {
            view.hideProOnlyLabel()
        }
    }

    /** The values, notes, equipment, difficulty, muscles and history of the activity. */
    fun initControls() {
        updateViews()
        updateDefinition()
    }

    /** The player's timer starts from the activity's whole duration. */
    fun initTimer() {
        playerWrapper.remainingSeconds = playerWrapper.totalDuration
    }

    /** The activity info the player plays follows the edited data. */
    fun updateActivityInfo() {
        playerWrapper.activityInfo = activityEditableData.activityInfo
    }

    fun updateViews() {
        val data = activityEditableData
        if (data.definition.hasSets) {
            view.showStrengthDataCollection(data)
        } else {
            view.showCardioDataCollection(data)
        }

        val workoutNote = data.note
        if (workoutNote.isNullOrEmpty()) {
            view.hideWorkoutNoteContainer()
        } else {
            view.setWorkoutNote(workoutNote)
            view.showWorkoutNoteContainer()
        }
        // The coach's note is the workout's: the member reads it but edits only a note of their own.
        view.hideWorkoutNoteEdit()

        val personalNote = data.personalNote
        if (personalNote.isNullOrEmpty()) {
            view.hidePersonalNoteContainer()
            view.hidePersonalNoteEdit()
            view.showAddNote()
        } else {
            view.setPersonalNote(personalNote)
            view.showPersonalNoteContainer()
            view.showPersonalNoteEdit()
            view.hideAddNote()
        }

        if (activityHistory.isEmpty() || data.settings.readOnly) {
            view.hideHistory()
        } else {
            view.showHistory(data, activityHistory)
        }
    }

    fun updateDefinition() {
        val definition = activityEditableData.definition
        view.showActivityDefinition(definition)
        view.showDifficulty(ClubInfo.fromValue(definition.difficulty))
    }

    /** Opens the editor on the field (and set) tapped. */
    fun startEditing(fieldType: EditorInputFieldType, setIndex: Int = 0) {
        view.openActivityEditor(fieldType, setIndex, activityEditableData)
    }

    /** A new set like the last one goes after it, and opens in the editor. */
    fun onAddSetClicked() {
        val sets = ArrayList(activityEditableData.sets)
        val last = sets.lastOrNull() ?: return
        sets.add(last.copy())
        activityEditableData.sets = sets
        startEditing(EditorInputFieldType.SET, sets.size - 1)
    }

    fun onAddNoteClicked() {
        startEditing(EditorInputFieldType.PERSONAL_NOTE)
    }

    /** A video that is locked for free members shows the pro-only overlay. */
    fun onVideoMessageTypeChange(newMessageType: BecomeProController.MessageTypeValue) {
        view.showProOnlyLabel()
        view.fadeInProOnlyOverlay()
    }

    fun showHeartRateMeasurement() {
        view.openHeartRateMeasurement(activityEditableData.activity.id ?: -1L)
    }

    /** A tap on the video plays the activity from its start. */
    fun onEditActivity() {
        view.onEditActivity(activityEditableData)
    }

    /** The page becomes the selected one: its video plays from the start. */
    fun showSelectedContent() {
        view.resetVideo()
        view.restartVideo()
    }
}
