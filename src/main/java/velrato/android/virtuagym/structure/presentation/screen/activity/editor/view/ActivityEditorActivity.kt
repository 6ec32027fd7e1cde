/*
 * Edits one TrainingActivity taken from the intent and returns it to the caller. onCreate binds
 * that activity to ActivityEditorPresenter, which keeps the working copy, and wires the cardio
 * editor, the strength editor, the note field and the save button. It then moves the focus to the
 * field and set index the caller asked for. The presenter redraws through showEditableData and
 * showCopyToAllSets, while the strength rows and the set-type slider report through the Listener
 * callbacks, which pass changes to the presenter and record selectedField. isTouchLocked is shared
 * with the scroll view's touch listener, and saveActivity clears the focus before putting the
 * presenter's data in the result.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.editor.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.editor.listener.CopyToAllSetsClickHandler
import app.activity.editor.listener.DistanceFocusRunnable
import app.activity.editor.listener.DurationFocusRunnable
import app.activity.editor.listener.NoteFocusChangeListener
import app.activity.editor.listener.NoteFocusClickHandler
import app.activity.editor.listener.NoteTextWatcher
import app.activity.editor.listener.SaveClickHandler
import app.activity.editor.listener.SpeedFocusRunnable
import app.activity.editor.listener.TouchLockListener
import app.activity.strength.ComponentFactories
import app.activity.strength.editor.ActivityEditorStrengthSetView
import app.activity.set.SetType
import app.activity.training.TrainingActivity
import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField
import app.main.common.core.input.keyboard.SoftKeyboardController
import app.ui.extensions.formatNumber
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.units.Weight
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Edits the sets and the note of one exercise (or its duration, distance, speed and calories); the
 * edited activity goes back under "extra_editable_data".
 */
class ActivityEditorActivity : AppCompatActivity(), ActivityEditorPresenter.ActivityEditorView, ActivityEditorStrengthSetView.Listener,
        StrengthEditorView.Listener {

    /**
     * Holds the working TrainingActivity; its activityEditableData is what saveActivity returns.
     */
    val presenter = ActivityEditorPresenter()

    /** The field the member is editing. */
    @JvmField
    var selectedField: ActivityField? = null

    /** While true, touches on the editor are ignored. */
    @JvmField
    var isTouchLocked = false

    /**
     * Taken from the app component in onCreate; hides the keyboard after the last set.
     */
    @JvmField
    var softKeyboardController: SoftKeyboardController? = null

    /** Whether the note is being typed in, and where it stands in the editor. */
    class NoteState(@JvmField val isNoteEditing: Boolean, @JvmField val notePosition: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_editor)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_editor_title)
        /**
         * Built before the listeners so the keyboard controller is ready when a set is finished.
         */
        softKeyboardController = ComponentFactories.createActivityComponent(this).appComponent.softKeyboardController()

        /**
         * The caller must supply this extra; without it the cast throws.
         */
        val data = intent.getSerializableExtra(EXTRA_EDITABLE_DATA) as TrainingActivity
        supportActionBar?.title = data.name
        /**
         * Bound before the cardio editor gets the presenter as its listener, so the first change
         * already has data to work on.
         */
        presenter.bindView(this, data)

        findViewById<View>(R.id.scroll_view).setOnTouchListener(TouchLockListener(this))
        findViewById<CardioEditorView>(R.id.cardio_editor).listener = presenter
        /**
         * The slider starts on the first set's type, or on REPS when there are no sets.
         */
        findViewById<StrengthEditorView>(R.id.strength_editor_view).setListener(this, data.sets.firstOrNull()?.type ?: SetType.REPS)
        findViewById<View>(R.id.copy_to_all_sets).setOnClickListenerWithClickGuard(CopyToAllSetsClickHandler(this))
        val note = findViewById<EditText>(R.id.note_text)
        /**
         * Shows the definition's note when the definition uses a note but no personal note; in
         * every other case the personal note is shown.
         */
        note.setText(if (data.definition.usesNote && !data.definition.usesPersonalNote) data.note else data.personalNote)
        note.addTextChangedListener(NoteTextWatcher(this))
        note.onFocusChangeListener = NoteFocusChangeListener(this)
        findViewById<View>(R.id.note_container).setOnClickListenerWithClickGuard(NoteFocusClickHandler(this))
        findViewById<View>(R.id.save_button).setOnClickListenerWithClickGuard(SaveClickHandler(this))

        /**
         * With no field extra the field is null, and the set index defaults to -1.
         */
        openAt(intent.getSerializableExtra(EXTRA_INPUT_FIELD_TYPE) as ActivityField?, intent.getIntExtra(EXTRA_SET_INDEX, -1))
    }

    /** Puts the focus where the editor was opened. */
    private fun openAt(field: ActivityField?, setIndex: Int) {
        selectedField = field
        val cardio = findViewById<CardioEditorView>(R.id.cardio_editor)
        when (field) {
            // A negative set index leaves the focus where it is.
            ActivityField.SET, ActivityField.REST -> if (setIndex >= 0) findViewById<ActivityEditorStrengthView>(R.id.strength_editor).focusSet(setIndex)
            // Posted so the cardio inputs receive focus after the view is laid out.
            ActivityField.DURATION -> cardio.post(DurationFocusRunnable(cardio))
            ActivityField.DISTANCE -> cardio.post(DistanceFocusRunnable(cardio))
            ActivityField.SPEED -> cardio.post(SpeedFocusRunnable(cardio))
            // Note fields focus the note text straight away, as a tap on the note container would.
            ActivityField.NOTE, ActivityField.PERSONAL_NOTE, ActivityField.WORKOUT_NOTE ->
                NoteFocusClickHandler(this).invoke(findViewById(R.id.note_text))
            else -> Unit
        }
    }

    /**
     * Reports whether the note is focused and the note container's index among its siblings.
     */
    fun getNoteState(): NoteState {
        val note = findViewById<View>(R.id.note_container)
        return NoteState(findViewById<View>(R.id.note_text).hasFocus(), (note.parent as android.view.ViewGroup).indexOfChild(note))
    }

    /** Scrolls to the editor's part at this position. */
    fun scrollToPosition(position: Int) {
        val content = findViewById<android.view.ViewGroup>(R.id.editor_content)
        // A position with no child does nothing.
        val child = content.getChildAt(position) ?: return
        findViewById<ScrollView>(R.id.scroll_view).smoothScrollTo(0, child.top)
    }

    fun updateNoteLength(length: Int) {
        findViewById<TextView>(R.id.note_length).text = getString(R.string.activity_editor_note_length, length)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // region ActivityEditorView

    override fun showEditableData(data: TrainingActivity) {
        val cardio = findViewById<CardioEditorView>(R.id.cardio_editor)
        val strength = findViewById<ActivityEditorStrengthView>(R.id.strength_editor)
        // Cardio activities show only the cardio editor; the others show both strength views.
        if (data.definition.isCardio) {
            cardio.visibility = View.VISIBLE
            strength.visibility = View.GONE
            findViewById<View>(R.id.strength_editor_view).visibility = View.GONE
            cardio.data = data
            val activity = data.activity
            val duration = activity.duration
            // A missing duration is shown as 0:0:0; a missing distance, speed or calories leaves
            // its field empty.
            cardio.durationHours = duration?.hours ?: 0
            cardio.durationMinutes = duration?.minutes ?: 0
            cardio.durationSeconds = duration?.seconds ?: 0
            (cardio.getCachedView(R.id.hours_text) as EditText).setText(cardio.durationHours.toString())
            (cardio.getCachedView(R.id.minutes_text) as EditText).setText(cardio.durationMinutes.toString())
            (cardio.getCachedView(R.id.seconds_text) as EditText).setText(cardio.durationSeconds.toString())
            (cardio.getCachedView(R.id.distance_input_text) as EditText).setText(activity.distance?.let { formatNumber(it.value) } ?: "")
            (cardio.getCachedView(R.id.speed_input_text) as EditText).setText(activity.speed?.let { formatNumber(it.value) } ?: "")
            (cardio.getCachedView(R.id.calories_input_text) as EditText).setText(activity.calories?.toString() ?: "")
        } else {
            cardio.visibility = View.GONE
            strength.visibility = View.VISIBLE
            findViewById<View>(R.id.strength_editor_view).visibility = View.VISIBLE
            // The weight inputs follow the definition's usesWeight; this activity receives the
            // set-row callbacks.
            strength.updateData(data, data.definition.usesWeight, this)
        }
    }

    override fun showCopyToAllSets(visible: Boolean) {
        // The presenter decides when copying to all sets is offered.
        findViewById<View>(R.id.copy_to_all_sets).visibility = if (visible) View.VISIBLE else View.GONE
    }

    // endregion

    // region ActivityEditorStrengthSetView.Listener

    override fun onCloseClicked(setIndex: Int) {
        presenter.onRemoveSet(setIndex)
    }

    override fun onRestClicked(setIndex: Int) {
        selectedField = ActivityField.REST
        // Each option is shown as a rest label; for example 90 is formatted into rest_as_unit.
        val options = REST_OPTIONS.map { getString(R.string.rest_as_unit, it) }.toTypedArray()
        AlertDialog.Builder(this).setItems(options) { _, which ->
            presenter.onRestChanged(setIndex, REST_OPTIONS[which])
            // Redraws straight away so the chosen rest appears.
            showEditableData(presenter.activityEditableData)
        }.show()
    }

    override fun onSetRequested(setIndex: Int) {
        // Moves the focus to the next set, or hides the keyboard after the last one. With 3 sets,
        // index 2 gives next 3, which is not below 3, so the keyboard closes.
        val next = setIndex + 1
        if (next < presenter.activityEditableData.sets.size) {
            findViewById<ActivityEditorStrengthView>(R.id.strength_editor).focusSet(next)
        } else {
            softKeyboardController?.hideKeyboard(findViewById<View>(R.id.scroll_view).windowToken)
        }
    }

    override fun onSetValueChanged(setIndex: Int, value: Int) {
        presenter.onSetValueChanged(setIndex, value)
    }

    override fun onSetValueFocused(setIndex: Int) {
        selectedField = ActivityField.SET
    }

    override fun onWeightChanged(setIndex: Int, weight: Weight) {
        presenter.onWeightChanged(setIndex, weight)
    }

    override fun onWeightFocused(setIndex: Int) {
        selectedField = ActivityField.SET
    }

    // endregion

    // region StrengthEditorView.Listener

    override fun onAddClicked() {
        presenter.onAddSet()
    }

    // while the slider is dragged, the editor doesn't scroll
    override fun onStrengthDragStarted() {
        isTouchLocked = true
    }

    override fun onStrengthDragEnded() {
        isTouchLocked = false
    }

    override fun onStrengthTapped(option: Int) {
        // The slider's option index is turned into a SetType for the presenter.
        presenter.onSetTypeSelected(SetType.Companion.fromIndex(option))
    }

    // endregion

    companion object {
        const val EXTRA_EDITABLE_DATA = "extra_editable_data"
        const val EXTRA_INPUT_FIELD_TYPE = "extra_input_field_type"
        const val EXTRA_SET_INDEX = "extra_set_index"

        /** The rest periods (seconds) a set's rest can be set to. */
        val REST_OPTIONS = listOf(0, 15, 30, 45, 60, 90, 120, 180)

        /**
         * fieldType may be null and setIndex -1, in which case openAt moves no focus.
         */
        fun createIntent(context: Context, fieldType: ActivityField?, setIndex: Int, activityEditableData: TrainingActivity): Intent =
                Intent(context, ActivityEditorActivity::class.java)
                        .putExtra(EXTRA_INPUT_FIELD_TYPE, fieldType)
                        .putExtra(EXTRA_SET_INDEX, setIndex)
                        .putExtra(EXTRA_EDITABLE_DATA, activityEditableData)

        /**
         * Takes the focus off the inputs (so the value being typed is kept) and hands the edited
         * activity back.
         */
        @JvmStatic
        fun saveActivity(activity: ActivityEditorActivity) {
            // Clearing the focus first lets the field being typed commit its value before the data
            // is read.
            activity.currentFocus?.clearFocus()
            // The presenter's activity goes back under the key ActivityDetailActivity reads in
            // onActivityResult.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_EDITABLE_DATA, activity.presenter.activityEditableData))
            activity.finish()
        }
    }
}
