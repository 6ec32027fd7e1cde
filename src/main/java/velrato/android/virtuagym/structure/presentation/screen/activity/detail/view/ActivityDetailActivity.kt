/*
 * Shows one exercise and stores it when the member saves. onCreate reads the ids and flow config
 * from the intent and wires the presenter to its view, interactors and repositories. It then
 * launches the presenter's loadData on a coroutine scope that runs on the UI thread, and the
 * presenter fills the views through the ActivityDetailView callbacks. Tapping a value row opens
 * ActivityEditorActivity for a result, and onActivityResult copies the edits back into
 * presenter.activityEditableData before rendering again. save does its database work on the IO
 * dispatcher, returns the definition ids and the edited activity, and finishes; onDestroy cancels
 * the scope, so unfinished loads and saves stop with the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view

import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import activity.detail.interactor.ActivityDetailInteractor
import activity.detail.model.ActivityDetailData
import activity.detail.options.ActivityOption
import activity.detail.presenter.ActivityDetailPresenter
import activity.detail.presenter.loadData
import activity.editor.model.ActivityEditorEntry
import activity.history.ActivityHistoryInteractor
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.actinst.schema.ActivityDataMapper
import app.actinst.schema.ActivityRepository
import app.activity.definition.ActivityDefinition
import app.activity.definition.EquipmentMapper
import app.activity.detail.ActivityInfo
import app.activity.detail.listener.ActionClickListener
import app.activity.detail.listener.EditClickListener
import app.activity.detail.listener.PersonalNoteClickListener
import app.activity.mapping.Activity2
import app.activity.set.SetType
import app.activity.strength.ComponentFactories
import app.activity.training.TrainingActivity
import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField
import app.db.instructions.ActivityInstructionRepository
import app.mivolin.schema.ActivityDefinitionRepository
import app.rx.awaitSingle
import app.search.model.SearchFilterParams
import app.ui.extensions.formatNumber
import app.units.Timestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView
import java.io.Serializable
import java.util.concurrent.Executor
import android.database.sqlite.SQLiteDatabase

/**
 * Shows one exercise, found by its server id or, when that is 0 or less, by its local id: its
 * sets (or cardio values), notes, equipment and history. Its values open the editor; saving stores
 * the activity on the flow's day (with the other activities of a browser selection).
 */
class ActivityDetailActivity : AppCompatActivity(), ActivityDetailPresenter.ActivityDetailView {

    /**
     * Stays -1 when the intent carries no such extra; the presenter reads it through
     * getActivityId, and it is passed on to the history screen.
     */
    var serverActivityId: Long = -1L

    /**
     * Stays -1 when the intent carries no such extra; the presenter reads it through
     * getHistoryCount.
     */
    var localActivityId: Long = -1L

    /**
     * Read back by getSettings as a SearchFilterParams, so callers must pass that type here.
     */
    var activityFlowConfig: Serializable? = null

    val presenter = ActivityDetailPresenter()

    /**
     * Wraps runOnUiThread as a dispatcher, so every coroutine launched on scope resumes on the
     * main thread and may update views directly.
     */
    private val mainThread = Executor { runOnUiThread(it) }.asCoroutineDispatcher()

    /**
     * With a SupervisorJob, one failing coroutine does not cancel the others; the whole scope is
     * cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainThread)

    /** Set once a save has started, so that a second tap does not store the activities again. */
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_detail_title)
        // Both ids fall back to -1 when the extra is missing.
        serverActivityId = intent.getLongExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, -1L)
        localActivityId = intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1L)
        activityFlowConfig = intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG)

        // The component supplies the analytics interactor, the database and the activity factory
        // used below.
        val component = ComponentFactories.createActivityComponent(this)
        presenter.view = this
        presenter.analyticsInteractor = component.analyticsInteractor()
        // activityRepository() reads this field each time it builds a repository, so it must be
        // set before the interactors on the next lines are created.
        database = component.appComponent.database()
        // Each activityRepository() call builds a separate ActivityRepository on the same
        // database.
        presenter.activityHistoryInteractor = ActivityHistoryInteractor().also { it.activityRepository = activityRepository() }
        presenter.nameType = ActivityDetailInteractor().also {
            it.activityRepository = activityRepository()
            it.definitionRepository = ActivityDefinitionRepository()
            it.instructionRepository = ActivityInstructionRepository()
            it.equipmentMapper = EquipmentMapper()
            it.activityFactory = component
        }

        findViewById<View>(R.id.summary_button).setOnClickListener(EditClickListener(this))
        findViewById<View>(R.id.hint).setOnClickListener(ActionClickListener(this))
        findViewById<View>(R.id.personal_note_container).setOnClickListener(PersonalNoteClickListener(this))
        findViewById<View>(R.id.save_button).setOnClickListener { save() }
        // Runs last because loadData calls back into this view and needs the presenter fully
        // wired.
        load()
    }

    /**
     * Null until onCreate takes it from the app component.
     */
    private var database: SQLiteDatabase? = null

    /** The store of the member's activities, on the app's database. */
    private fun activityRepository() = ActivityRepository().also { it.database = database }

    /**
     * The progress view stays visible until showInvalid or showValidNotes hides it.
     */
    private fun load() {
        showProgress()
        // loadData suspends on the main dispatcher; cancelling scope in onDestroy stops it if the
        // screen closes first.
        scope.launch { presenter.loadData() }
    }

    override fun onDestroy() {
        // Cancelling before super stops pending loads and saves, so no callback reaches views that
        // are being destroyed.
        scope.cancel()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Two kinds of result are handled: the editor sends back a whole TrainingActivity, while the
     * strength editor and notes screen send only an ActivityInfo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor's result replaces the presenter's editable data completely.
        if (requestCode == REQUEST_EDIT_ACTIVITY && resultCode == Activity.RESULT_OK && data != null) {
            presenter.activityEditableData = data.getSerializableExtra(ActivityEditorActivity.EXTRA_EDITABLE_DATA) as TrainingActivity
            // Marks the flow config as changed before the views are redrawn.
            settings.isModified = true
            presenter.showEditableData()
            presenter.renderState()
        }
        // the strength editor's sets and the notes screen's personal note
        val edited = data?.getSerializableExtra("extra_activity_info") as ActivityInfo?
        if ((requestCode == NavigatorActivityUI.REQUEST_STRENGTH_EDITOR || requestCode == REQUEST_NOTES) && resultCode == Activity.RESULT_OK && edited != null) {
            // Only the sets and the personal note are taken from the returned ActivityInfo; every
            // other field keeps its current value.
            presenter.activityEditableData.sets = edited.activity.sets
            presenter.activityEditableData.personalNote = edited.activity.personalNote
            settings.isModified = true
            presenter.showEditableData()
            presenter.renderState()
        }
    }

    /**
     * Stores the activity on the flow's day (a new one is added, a stored one updated) together
     * with the other activities of the browser's selection, then hands their definitions back, and
     * the stored activity as its callers from the explore search read it ("extra_editable_data").
     */
    private fun save() {
        // A save that is already running ignores further taps, including a second confirmation
        // from showSaveDialog.
        if (saving) return
        // With no editable data nothing is stored and saving stays false, so a later tap can try
        // again.
        val data = presenter.activityEditableData ?: return
        saving = true
        // Null when the screen was opened through the three-argument createIntent, which adds no
        // detail data.
        val selection = (intent.getSerializableExtra(EXTRA_ACTIVITY_DETAIL_DATA) as ActivityDetailData?)?.selection
        // Read on the main thread before the work moves to the IO dispatcher, so every activity
        // saved here gets the same day.
        val day = settings.currentTimestamp
        scope.launch {
            // Filled on the IO dispatcher and read only after withContext returns, so the result
            // sees the complete list.
            val definitionIds = ArrayList<Long>()
            withContext(Dispatchers.IO) {
                val mapper = ActivityDataMapper().also { it.activityMapper = ActivityRepository.mapperForSettings() }
                val repository = activityRepository()
                val activity = data.activity
                // Writes the edited values into the underlying activity before it is stored.
                data.applyTo(activity)
                // A null id means the activity was never stored, so it is inserted at the end of
                // the day; otherwise it is updated in place and keeps its own day and order.
                if (activity.id == null) {
                    store(activity, day, mapper, repository)
                } else {
                    mapper.update(activity).awaitSingle()
                }
                definitionIds.add(activity.actDefId)
                // Every id in the selection that differs from the shown activity's creates and
                // stores a new activity for the same day. For example, with selection [5, 8, 5]
                // and a shown definition of 5, only 8 is created and the result is [5, 8]; with
                // [8, 8], two activities for 8 are stored.
                selection?.activityDefinitionRemoteIds?.filter { it != activity.actDefId }?.forEach { remoteId ->
                    val other = ComponentFactories.createActivityComponent(this@ActivityDetailActivity)
                            .createNew(remoteId, day).awaitSingle().activity
                    store(other, day, mapper, repository)
                    definitionIds.add(remoteId)
                }
            }
            // Runs back on the main thread once withContext returns; the caller receives the
            // definition ids and the edited TrainingActivity.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_IDS, definitionIds.toLongArray())
                    .putExtra(ActivityEditorActivity.EXTRA_EDITABLE_DATA, data))
            finish()
        }
    }

    /** A new activity goes last on its day. */
    private suspend fun store(activity: Activity2, day: Timestamp, mapper: ActivityDataMapper, repository: ActivityRepository) {
        // The given day replaces whatever timestamp the activity had.
        activity.timestamp = day
        // Asks for the next free order on that day, using user 0 when userId is null. Because the
        // calls in save run one after another, each new activity is placed after the one inserted
        // before it.
        activity.order = repository.getNextOrder(activity.userId ?: 0, day).awaitSingle()
        activity.markDirty()
        mapper.insert(activity).awaitSingle()
    }

    // region ActivityDetailView

    /** The definition's server id. */
    override fun getActivityId(): Long = serverActivityId

    /**
     * Throws if the flow config extra was missing or is not a SearchFilterParams.
     */
    override fun getSettings(): SearchFilterParams = activityFlowConfig as SearchFilterParams

    /** The local id of the stored activity shown (0 or less for a new one): the history is of the others. */
    override fun getHistoryCount(): Long = localActivityId

    override fun setNotes(notes: String) {
        findViewById<TextView>(R.id.notes).text = notes
    }

    override fun hideContent() {
        findViewById<View>(R.id.content).visibility = View.GONE
    }

    override fun hideDetails() {
        findViewById<View>(R.id.details).visibility = View.GONE
    }

    override fun hideHint() {
        findViewById<View>(R.id.hint).visibility = View.GONE
    }

    override fun hideNameWarning() {
        findViewById<View>(R.id.name_warning).visibility = View.GONE
    }

    override fun hideNotesWarning() {
        findViewById<View>(R.id.notes_warning).visibility = View.GONE
    }

    override fun hideSaveButton() {
        findViewById<View>(R.id.save_button).visibility = View.GONE
    }

    override fun showActivityDefinition(activityDefinition: ActivityDefinition) {
        findViewById<TextView>(R.id.muscle_groups).text = activityDefinition.primaryMuscleGroups
    }

    override fun showBanner(banner: String?) {
        findViewById<TextView>(R.id.banner).apply {
            text = banner
            // A null or empty banner is hidden rather than shown blank.
            visibility = if (banner.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun showEditableInputs(activity: TrainingActivity) {
        // Same content as showPreview; only the button label differs between a stored activity
        // (save) and a new one (add).
        findViewById<Button>(R.id.save_button).setText(R.string.activity_detail_save)
        showValues(activity)
        showStrengthData(activity)
    }

    override fun showPreview(activity: TrainingActivity) {
        findViewById<Button>(R.id.save_button).setText(R.string.activity_detail_add)
        showValues(activity)
        showStrengthData(activity)
    }

    /**
     * A strength activity's data widget, with the sets as edited: a tapped set opens the strength
     * editor, the note button the notes, the main stat the instructions.
     */
    private fun showStrengthData(activity: TrainingActivity) {
        val strength = findViewById<ActivityStrengthDataView>(R.id.strength_metadata)
        // Cardio definitions have no strength widget.
        strength.visibility = if (activity.definition.isCardio) View.GONE else View.VISIBLE
        if (!activity.definition.isCardio) {
            // Gives the underlying activity a new list holding the edited sets, together with the
            // edited note, before the widget is handed its ActivityInfo.
            activity.activity.sets = ArrayList(activity.sets)
            activity.activity.personalNote = activity.personalNote
            strength.presenter.showActivityInfo(activity.activityInfo)
        }
    }

    /** A row for each set (or each cardio value); a tap opens the editor at it. */
    private fun showValues(activity: TrainingActivity) {
        val values = findViewById<LinearLayout>(R.id.values)
        // Cleared first, because this runs again after every edit and rows would otherwise pile
        // up.
        values.removeAllViews()
        if (activity.definition.isCardio) {
            val cardio = activity.activity
            val duration = cardio.duration
            // A missing duration is shown as 0 hours, 0 minutes and 0 seconds; -1 marks a cardio
            // row that has no set position.
            addValueRow(values, getString(R.string.activity_detail_duration,
                    duration?.hours ?: 0, duration?.minutes ?: 0, duration?.seconds ?: 0), ActivityField.DURATION, -1)
            // A missing distance shows "-"; otherwise the number is followed by the name of its
            // unit.
            addValueRow(values, getString(R.string.activity_detail_distance, cardio.distance?.let { formatNumber(it.value) + " " + getString(it.unit.nameResId) } ?: "-"),
                    ActivityField.DISTANCE, -1)
            addValueRow(values, getString(R.string.activity_detail_speed, cardio.speed?.let { formatNumber(it.value) } ?: "-"), ActivityField.SPEED, -1)
        } else {
            // Sets are labelled from 1: the second set with value 12 is formatted with 2 and 12,
            // as seconds or as reps depending on its type.
            activity.sets.forEachIndexed { index, set ->
                val value = if (set.type == SetType.SECONDS) getString(R.string.activity_detail_set_seconds, index + 1, set.value)
                        else getString(R.string.activity_detail_set_reps, index + 1, set.value)
                // The weight is appended only when the definition uses weight and the set has one,
                // for example " × 20 kg".
                val weight = if (activity.definition.usesWeight && set.weight != null)
                    " × " + set.weight.formattedValue + " " + getString(set.weight.unit.nameResId) else ""
                addValueRow(values, value + weight, ActivityField.SET, index)
            }
        }
        // A null or empty personal note shows the "add note" prompt instead.
        findViewById<TextView>(R.id.personal_note).text = activity.personalNote.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.activity_detail_add_note)
    }

    private fun addValueRow(values: LinearLayout, text: String, field: ActivityField, position: Int) {
        // Inflated without attaching, then added by hand on the next lines.
        val row = layoutInflater.inflate(R.layout.item_activity_detail_value, values, false) as TextView
        row.text = text
        // presenter.activityEditableData is read at tap time, so the editor always opens on the
        // latest edits.
        row.setOnClickListener { presenter.showActivity(field, position, presenter.activityEditableData) }
        values.addView(row)
    }

    override fun showEmptyHistory() {
        findViewById<TextView>(R.id.history).setText(R.string.activity_detail_no_history)
    }

    override fun clearNameError() {
        findViewById<TextView>(R.id.name).error = null
    }

    override fun showEmptyName() {
        findViewById<TextView>(R.id.name).text = ""
    }

    override fun clearNotesError() {
        findViewById<TextView>(R.id.notes).error = null
    }

    override fun showEmptyNotes() {
        findViewById<TextView>(R.id.notes).text = ""
    }

    override fun showErrorResId(resId: Int) {
        AlertDialog.Builder(this).setMessage(resId).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showFocus() {
        findViewById<View>(R.id.values).requestFocus()
    }

    override fun clearFocus() {
        currentFocus?.clearFocus()
    }

    override fun showHint() {
        findViewById<View>(R.id.hint).visibility = View.VISIBLE
    }

    override fun showHistoryEntries(activity: TrainingActivity, history: List<Activity2>) {
        // One line per past activity: its date in the device's date format, then the values of its
        // sets separated by commas, or nothing when sets is null.
        findViewById<TextView>(R.id.history).text = history.joinToString("\n") { done ->
            android.text.format.DateFormat.getDateFormat(this).format(done.timestamp.toDate()) + ": " +
                    (done.sets ?: emptyList()).joinToString(", ") { it.value.toString() }
        }
        // the history opens the exercise's history screen (graph and list), the shown activity selected
        findViewById<TextView>(R.id.history).setOnClickListener {
            // The history screen gets the same two ids this screen was opened with.
            startActivity(Intent(this, ActivityHistoryActivity::class.java)
                    .putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, serverActivityId)
                    .putExtra(EXTRA_ACTIVITY_LOCAL_ID, localActivityId))
        }
    }

    override fun setName(name: String) {
        findViewById<TextView>(R.id.name).text = name
    }

    override fun showNameWarning() {
        findViewById<View>(R.id.name_warning).visibility = View.VISIBLE
    }

    override fun showNotesWarning() {
        findViewById<View>(R.id.notes_warning).visibility = View.VISIBLE
    }

    /** The activity's information (its definition's instructions). */
    override fun showDialog(info: ActivityInfo) {
        // Each instruction's description goes on its own line.
        findViewById<TextView>(R.id.instructions).text =
                info.activityDefinition.instructions.joinToString("\n") { it.description }
    }

    override fun reload() {
        // Only makes the save button visible again; no data is reloaded here.
        findViewById<View>(R.id.save_button).visibility = View.VISIBLE
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    /** The icon and the name of the app or device the activity came from. */
    override fun setValues(first: Int, second: Int) {
        // first is a drawable resource, placed at the start of the text; second is a string
        // resource.
        findViewById<TextView>(R.id.external_source).apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(first, 0, 0, 0)
            setText(second)
            visibility = View.VISIBLE
        }
    }

    override fun refreshTitle() {
        supportActionBar?.subtitle = getString(R.string.activity_detail_today)
    }

    override fun showProgress() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    override fun showInvalid() {
        // Disabling save also ends the loading state started in load.
        findViewById<View>(R.id.save_button).isEnabled = false
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    override fun showValidNotes() {
        // Enabling save also ends the loading state started in load.
        findViewById<View>(R.id.save_button).isEnabled = true
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    override fun showSummary(activity: TrainingActivity) {
        // The message is built from the text of the value rows, so it shows whatever the last
        // showValues call rendered.
        AlertDialog.Builder(this).setTitle(activity.name).setMessage(
                (findViewById<LinearLayout>(R.id.values)).let { values ->
                    (0 until values.childCount).joinToString("\n") { (values.getChildAt(it) as TextView).text }
                }).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun updateActivityDefinition(activityDefinition: ActivityDefinition) {
        showActivityDefinition(activityDefinition)
    }

    override fun openActivity(entry: ActivityEditorEntry, position: Int, activity: TrainingActivity) {
        // The entry must be an ActivityField, because the editor reads it back as that type.
        startActivityForResult(ActivityEditorActivity.createIntent(this, entry as ActivityField, position, activity), REQUEST_EDIT_ACTIVITY)
    }

    override fun showOptions(options: List<ActivityOption>) {
        findViewById<TextView>(R.id.equipment).apply {
            text = options.joinToString(", ") { it.optionName }
            // No options hides the equipment line.
            visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun showSaveDialog() {
        AlertDialog.Builder(this).setMessage(R.string.activity_detail_save_prompt)
                .setPositiveButton(R.string.activity_detail_save) { _, _ -> save() }
                .setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun showRemoveConfirmation() {
        AlertDialog.Builder(this).setMessage(R.string.activity_detail_remove_prompt)
                .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
                .setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun dismiss() {
        finish()
    }

    // endregion

    companion object {
        /**
         * Intent extra keys read in onCreate and save and written by the createIntent functions.
         */
        const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        const val EXTRA_ACTIVITY_DETAIL_DATA = "extra_activity_detail_data"
        /** What the screen answers when it took the activities on: their definitions' server ids. */
        const val EXTRA_ACTIVITY_DEFINITION_REMOTE_IDS = "extra_activity_definition_remote_ids"

        /** The editor's request code. */
        const val REQUEST_EDIT_ACTIVITY = 29
        /** The notes screen's request code (its navigator's). */
        const val REQUEST_NOTES = 11

        /**
         * Opens the screen with no browser selection, so save stores only the shown activity.
         */
        fun createIntent(context: Context, serverActivityId: Long, activityId: Long, activityFlowConfig: Serializable): Intent {
            val intent = Intent(context, ActivityDetailActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, serverActivityId)
            intent.putExtra(EXTRA_ACTIVITY_LOCAL_ID, activityId)
            intent.putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, activityFlowConfig)
            return intent
        }

        /** Opens the screen on the activities a browser selection holds (its first one shown). */
        fun createIntent(context: Context, data: ActivityDetailData): Intent {
            // Throws when the data holds no selection.
            val selection = data.selection!!
            // The first selected definition is shown, or -1 when the list is empty; the local id
            // -1 marks a new activity.
            val intent = createIntent(context, selection.activityDefinitionRemoteIds.firstOrNull() ?: -1L, -1L, selection.flowConfig)
            intent.putExtra(EXTRA_ACTIVITY_DETAIL_DATA, data)
            return intent
        }
    }
}
