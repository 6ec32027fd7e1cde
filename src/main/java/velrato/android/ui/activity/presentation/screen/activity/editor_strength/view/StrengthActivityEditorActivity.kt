/*
 * Edits the strength sets of an ActivityInfo that the launching intent carries under
 * "extra_activity_info", and returns the edited copy as the activity result. onCreate builds the
 * presenter with its mapper, default unit and calorie calculator, then wires the spinner, set
 * container, text fields and delete button to listeners that receive this activity. Only after
 * that does it hand the presenter this view and the session, and ask it to refresh. The presenter
 * then calls back into the view methods here to fill five set slots, mark one set as selected,
 * switch the unit labels and show or hide weight inputs. The selected position lives in the
 * activity's intent extras, not in a field.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView

import app.activity.mapping.ActivityDurationCalculator
import app.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import app.activity.detail.ActivityCalorieCalculator
import app.activity.detail.ActivityInfo
import app.units.Weight
import app.units.WeightUnit
import app.format.WeightConverter
import app.ui.editor.EditorActionHandler
import app.ui.editor.listener.DeleteSetClickListener
import app.ui.editor.listener.NoOpTouchListener
import app.ui.editor.listener.RepsTextWatcher
import app.ui.editor.listener.StrengthTypeValueListener
import app.ui.editor.listener.TypeSelectedListener
import app.ui.editor.listener.WeightTextWatcher
import app.main.common.core.input.keyboard.SoftKeyboardController
import app.ui.base.BaseActivity
import app.input.DecimalInputFilter
import app.webview.AdjustResizeKeyboardHelper
import app.injection.ComponentInjector
import velrato.android.virtuagym.pro.vondelgym.R
import app.di.component.ActivityComponent
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter

import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

class StrengthActivityEditorActivity : BaseActivity(), StrengthActivityEditorView {
    /**
     * Assigned in onCreate; finish and NextSetOnNextListener read it, so reaching either before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: StrengthActivityEditorPresenter
    /**
     * Read from the same app component value that becomes presenter.defaultUnit; here it only
     * supplies the unit label next to the weight field.
     */
    lateinit var weightUnit: WeightUnit
    lateinit var softKeyboardController: SoftKeyboardController
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_strength_activity_editor)
        // The component must be fetched before the presenter is built, because every presenter
        // dependency below is taken from it.
        val activityComponent = ComponentInjector.getComponent<ActivityComponent>(this)
        presenter = StrengthActivityEditorPresenter().apply {
            mapper = activityComponent.activityMapperProvider().get()
            // requested from the component without keeping the result
            activityComponent.appComponent().userDetails
            defaultUnit = activityComponent.appComponent().weightUnit
            // The presenter's exerciseType is this calculator; finish later calls its
            // calculateDuration on the session.
            exerciseType = ActivityCalorieCalculator().apply {
                calorieSource = activityComponent.calorieSource()
                weightConverter = WeightConverter()
                durationCalculator = ActivityDurationCalculator()
            }
        }
        weightUnit = activityComponent.appComponent().weightUnit
        softKeyboardController = activityComponent.appComponent().getKeyboardHelper()
        keyboardHelper = AdjustResizeKeyboardHelper()
        // Attached once to this activity right after creation, before any views are looked up.
        keyboardHelper.attach(this)

        val toolbar: BrandAwareToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        setNavigationBarColor(R.color.navigation_transparency_light)

        val setTypeSpinner: AppCompatSpinner = findViewById(R.id.set_type_selector)
        setTypeSpinner.adapter = ArrayAdapter(
            this,
            R.layout.view_holder_spinner_item_left,
            resources.getStringArray(R.array.strength_activity_editor_set_type_selector)
        )
        setTypeSpinner.onItemSelectedListener = TypeSelectedListener(this)

        val fakeScrollView: ScrollView = findViewById(R.id.scroll_view)
        fakeScrollView.setOnTouchListener(NoOpTouchListener.INSTANCE)

        val setsContainerView: StrengthSetContainerView = findViewById(R.id.sets)
        setsContainerView.setOnSetClickedListener(StrengthTypeValueListener(this))

        val repsEditText: BrandAwareEditText = findViewById(R.id.input_set_value)
        repsEditText.addTextChangedListener(RepsTextWatcher(this))

        val weightEditText: BrandAwareEditText = findViewById(R.id.input_weight)
        weightEditText.filters = arrayOf<InputFilter>(DecimalInputFilter(3, 1))
        weightEditText.addTextChangedListener(WeightTextWatcher(this))

        val weightUnitTextView: AppCompatTextView = findViewById(R.id.input_weight_unit)
        // The label text comes from the unit's string resource, so the weight field and the unit
        // label agree for the whole screen.
        weightUnitTextView.text = getString(weightUnit.nameResId)

        val deleteStrengthSetButton: Button = findViewById(R.id.button_remove_set)
        deleteStrengthSetButton.setOnClickListener(DeleteSetClickListener(this))

        // The view and session are assigned before refreshView, so the presenter has both when it
        // first renders.
        presenter.view = this
        presenter.session = getStrengthSets()
        presenter.refreshView()
    }

    /**
     * Reuses the launching intent as the result, replacing "extra_activity_info" with the edited
     * info. The caller also gets back the selected-position and "weights_editable" extras that are
     * already in it.
     */
    override fun finishScreen(activityInfo: ActivityInfo) {
        val returnIntent: Intent = intent.apply {
            putExtra("extra_activity_info", activityInfo)
        }

        setResult(Activity.RESULT_OK, returnIntent)
        // super.finish is needed because the overridden finish below calls back into finishScreen,
        // and calling it here would loop without end.
        super.finish()
    }

    override fun getStrengthSets(): ActivityInfo {
        // The cast is to a non-null type, so a launch without this extra throws here instead of
        // returning null.
        return intent.getSerializableExtra("extra_activity_info") as ActivityInfo
    }

    override fun getSelectedSetPosition(): Int {
        // Returns 0 until selectSet has stored a position in the intent.
        return intent.getIntExtra(EXTRA_SELECTED_SET_POSITION, 0)
    }

    override fun getShowWeights(): Boolean {
        // When the caller sets no flag, weights are treated as shown.
        return intent.getBooleanExtra("weights_editable", true)
    }

    override fun showDeleteSetButton() {
        val deleteButton: Button = findViewById(R.id.button_remove_set)
        deleteButton.visibility = View.VISIBLE
    }

    override fun hideDeleteSetButton() {
        val deleteButton: Button = findViewById(R.id.button_remove_set)
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the weight
        // input container.
        deleteButton.visibility = View.INVISIBLE
    }

    override fun setSets(setsList: List<StrengthSet>, setType: SetType) {
        val setContainer: StrengthSetContainerView = findViewById(R.id.sets)
        // the container always shows five sets; missing ones are filled with empty sets
        for (i in 0..4) {
            try {
                setContainer.setSet(i, setsList[i])
            } catch (exception: IndexOutOfBoundsException) {
                setContainer.setSet(
                    i, StrengthSet(0, Weight(0f, setContainer.weightUnit), setType, 0)
                )
            }
        }
    }

    override fun selectSetType(index: Int) {
        val setTypeSelector: AppCompatSpinner = findViewById(R.id.set_type_selector)
        setTypeSelector.setSelection(index)
    }

    override fun selectSet(position: Int) {
        // Writing into the intent is what makes getSelectedSetPosition return this position
        // afterwards.
        intent.putExtra(EXTRA_SELECTED_SET_POSITION, position)
        val setsContainerView: StrengthSetContainerView = findViewById(R.id.sets)
        for (i in 0 until setsContainerView.childCount) {
            val set: StrengthSetView? = setsContainerView.getChildAt(i) as StrengthSetView?
            set?.isSelected = (i == position)
        }
    }

    override fun showKeyboardForSetValue() {
        val repsEditText: BrandAwareEditText = findViewById(R.id.input_set_value)
        softKeyboardController.showKeyboard(repsEditText)
    }

    override fun hideSetsWeights() {
        val setsContainerView: StrengthSetContainerView = findViewById(R.id.sets)
        for (i in 0 until setsContainerView.childCount) {
            val set: StrengthSetView? = setsContainerView.getChildAt(i) as StrengthSetView?
            if (set != null) {
                // Only the weight text inside each set view is hidden, so the set's value stays
                // visible.
                val weightTextView: TextView = set.findViewById(R.id.set_weight)
                weightTextView.visibility = View.INVISIBLE
            }
        }
    }

    override fun showSetsWeights() {
        val setsContainerView: StrengthSetContainerView = findViewById(R.id.sets)
        for (i in 0 until setsContainerView.childCount) {
            val set: StrengthSetView? = setsContainerView.getChildAt(i) as StrengthSetView?
            if (set != null) {
                val weightTextView: TextView = set.findViewById(R.id.set_weight)
                weightTextView.visibility = View.VISIBLE
            }
        }
    }

    override fun setOnNextListenerOnSetWeightInput() {
        val weightEditText: BrandAwareEditText = findViewById(R.id.input_weight)
        // A new listener instance is set on each call, replacing any earlier editor action
        // listener on this field.
        weightEditText.setOnEditorActionListener(NextSetOnNextListener())
    }

    override fun setOnNextListenerOnSetValueInput() {
        val repsEditText: BrandAwareEditText = findViewById(R.id.input_set_value)
        repsEditText.setOnEditorActionListener(NextSetOnNextListener())
    }

    override fun showInputAsRepetitionBased() {
        val repsEditText: AppCompatTextView = findViewById(R.id.input_set_value_unit)
        // Unit label for repetition-based sets; showInputAsTimeBased writes "s" into the same
        // view.
        repsEditText.text = "x"
    }

    override fun showInputAsTimeBased() {
        val repsEditText: AppCompatTextView = findViewById(R.id.input_set_value_unit)
        repsEditText.text = "s"
    }

    override fun showWeightToLow() {
        val weightEditText: BrandAwareEditText = findViewById(R.id.input_weight)
        // The null second argument sets the error without a custom icon.
        weightEditText.setError(getString(R.string.input_error_amount_too_small), null)
    }

    override fun showSetValueToLow() {
        val repsEditText: BrandAwareEditText = findViewById(R.id.input_set_value)
        repsEditText.setError(getString(R.string.input_error_amount_too_small), null)
    }

    override fun showWeightToHigh() {
        val weightEditText: BrandAwareEditText = findViewById(R.id.input_weight)
        weightEditText.setError(getString(R.string.input_error_amount_too_large), null)
    }

    override fun showSetValueToHigh() {
        val repsEditText: BrandAwareEditText = findViewById(R.id.input_set_value)
        repsEditText.setError(getString(R.string.input_error_amount_too_large), null)
    }

    override fun setSetValue(amount: Int) {
        val repsEditText: BrandAwareEditText = findViewById(R.id.input_set_value)
        // The old error is cleared before the new value goes in, so a stale too-low or too-high
        // message doesn't stay on the field.
        repsEditText.error = null
        repsEditText.setText(amount.toString())
        repsEditText.requestFocus()
        // Selecting all the text means the next keystroke replaces the value instead of adding to
        // it.
        repsEditText.selectAll()
    }

    override fun setWeight(weight: Weight) {
        val weightEditText: BrandAwareEditText = findViewById(R.id.input_weight)
        weightEditText.setText(weight.getFormattedValue())
    }

    override fun showWeightInputField() {
        val weightInputField: View = findViewById(R.id.input_weight_container)
        weightInputField.visibility = View.VISIBLE
    }

    override fun hideWeightInputField() {
        val weightInputField: View = findViewById(R.id.input_weight_container)
        weightInputField.visibility = View.GONE
    }

    /**
     * Overrides the normal finish, so every finish request returns a result. The duration is
     * written first so that recalculate works on the new duration before the session is handed to
     * finishScreen.
     */
    override fun finish() {
        with(presenter) {
            session.activity.duration = exerciseType.calculateDuration(session)
            session.activity.recalculate()
            view.finishScreen(session)
        }
    }

    override fun setToolbarTitle(title: String) {
        // The action bar exists because onCreate installs the toolbar with setSupportActionBar;
        // the !! throws if this is called before that.
        supportActionBar!!.setTitle(title)
    }

    /**
     * The class is inner so its handler can reach the activity's presenter.
     */
    inner class NextSetOnNextListener : EditorActionHandler(
        EditorActionHandler.ImeAction.NEXT
    ) {
        override fun onImeAction() {
            presenter.apply {
                // Example: with set 4 selected and five sets, nextPosition is 5, which is not
                // below 5, so nothing changes on the last set.
                val nextPosition: Int = view.getSelectedSetPosition() + 1
                // The bound is the session's real set count, not the five display slots, so the
                // handler never moves onto a filler slot.
                if (nextPosition < session.activity.sets.size) {
                    view.selectSet(nextPosition)
                    // Selection is moved first so that updateSetDetails runs against the new
                    // position, and the keyboard then opens on the reps field.
                    updateSetDetails()
                    view.showKeyboardForSetValue()
                }
            }
        }
    }

    companion object {
        /**
         * This key is shared by selectSet, which writes the position into the intent, and
         * getSelectedSetPosition, which reads it back.
         */
        const val EXTRA_SELECTED_SET_POSITION: String = "extra_selected_set_position"
    }
}
