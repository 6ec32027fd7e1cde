/*
 * Lets the user enter a height in centimetres or in feet and inches, and stores it on the
 * UserProfile. heightCm and heightInches keep one value per unit system; currentHeight holds the
 * unit on screen and is what loadData saves. The chips switch between the two input groups and
 * refill the fields from the kept value. The text fields feed back through TextWatchers, which
 * setTextSilently silences while it writes programmatically. onResume picks the group matching
 * currentHeight's unit, focuses it and reattaches the watchers; the keyboard Done action calls
 * loadData, which saves and closes the step.
 */
package app.intake.height

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.strength.ComponentFactories
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.breadcrumb.BreadCrumbFragment
import app.format.InchConverter
import app.di.providers.scope.AppComponent
import app.settings.App
import app.ui.extensions.doOnKeyboardDone as onEditorDone
import app.ui.extensions.doOnKeyboardNext as onEditorNext
import app.ui.editor.KeyboardHelper
import app.units.Height
import app.units.LengthUnit
import app.util.common.CommonHelpers
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip
import user.profile.UserProfile

class HeightFragment : BreadCrumbFragment() {

    lateinit var userDetails: UserProfile
    lateinit var lengthConverter: InchConverter
    lateinit var softKeyboardController: KeyboardHelper
    lateinit var firebaseAnalyticsInteractor: AnalyticsTracker

    /**
     * Kept so removeAndAddWatchers and loadData can detach the exact instances they attached.
     */
    var cmWatcher: TextWatcher? = null
    var inchWatcher: TextWatcher? = null
    var feetWatcher: TextWatcher? = null

    /**
     * The height that loadData saves; its unit is whichever input group was filled last.
     */
    lateinit var currentHeight: Height
    /**
     * Kept apart from heightInches so switching units shows each system's last value without
     * converting between them.
     */
    @JvmField var heightCm: Int = 0
    @JvmField var heightInches: Int = 0

    /**
     * True only while setTextSilently writes; the watchers in this file ignore changes while it is
     * set.
     */
    @JvmField var isUpdatingText = false

    override fun setupViews() {}
    /**
     * Watchers are detached first, so edits can no longer change currentHeight while it is saved.
     */
    override fun loadData() {
        view?.findViewById<AppCompatEditText>(R.id.inch_input)?.removeTextChangedListener(inchWatcher)
        view?.findViewById<AppCompatEditText>(R.id.feet_input)?.removeTextChangedListener(feetWatcher)
        view?.findViewById<AppCompatEditText>(R.id.cm_input)?.removeTextChangedListener(cmWatcher)
        // Compared before setHeight, because after it the profile's unit would always match
        // currentHeight's.
        val activeUnitChanged = currentHeight.unit != userDetails.heightWithUnit.unit

        CommonHelpers.putBooleanPreference(App.settings, "intake_height_unit_changed", activeUnitChanged)

        // Saves the value and unit shown, then marks the profile as changed locally before the
        // listener is told.
        userDetails.setHeight(currentHeight)
        userDetails.updateLastModifiedLocally()
        listener?.onCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentComponent: AppComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
        userDetails = fragmentComponent.userProfile()
        lengthConverter = InchConverter()
        softKeyboardController = fragmentComponent.applicationComponent.keyboardHelper()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        firebaseAnalyticsInteractor = fragmentComponent.firebaseAnalyticsInteractor()

        setTitle(R.string.intake_height_title)

        val content: View = View.inflate(context, R.layout.fragment_intake_height, null)

        setContentView(content)

        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_metric_chip).setChipText(resources.getString(R.string.cm))
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_imperial_chip).setChipText(resources.getString(R.string.inch))

        // Seeds all three height fields from the profile; the inputs are filled later, in
        // onResume.
        currentHeight = userDetails.heightWithUnit
        heightCm = userDetails.heightCm
        heightInches = userDetails.heightInches

        // showMetricInputs already fills the field and makes CM current; the second fill writes
        // the same value again.
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_metric_chip).setOnClickListener {
            showMetricInputs()
            fillMetricInput()
        }

        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_imperial_chip).setOnClickListener {
            showImperialInputs()
            fillImperialInput()
        }

        // Next on the feet field moves focus to the inch field, so feet and inches are entered in
        // order.
        requireView().findViewById<AppCompatEditText>(R.id.feet_input).onEditorNext {
            requireView().findViewById<AppCompatEditText>(R.id.inch_input)?.let {
                focusAndShowKeyboard(it)
            }
        }
        // Done on either final field saves through loadData, the same path as leaving the step.
        requireView().findViewById<AppCompatEditText>(R.id.inch_input).onEditorDone {
            loadData()
        }
        requireView().findViewById<AppCompatEditText>(R.id.cm_input).onEditorDone {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any unit other than INCH shows the metric group.
        if (currentHeight.unit == LengthUnit.INCH) {
            showImperialInputs()
            fillImperialInput()
        } else {
            showMetricInputs()
            fillMetricInput()
        }
        // Focus goes to the cm field for CM and to the feet field otherwise, after the show call
        // above has already focused its own field.
        if (currentHeight.unit == LengthUnit.CM) {
            requireView().findViewById<AppCompatEditText>(R.id.cm_input)?.let {
                focusAndShowKeyboard(it)
            }
        } else {
            requireView().findViewById<AppCompatEditText>(R.id.feet_input)?.let {
                focusAndShowKeyboard(it)
            }
        }
        // Attached after the fields are filled.
        removeAndAddWatchers()
        firebaseAnalyticsInteractor.trackScreenView(ScreenName.INTAKE_HEIGHT)
    }

    /**
     * Each old watcher is removed before a new one is added, so repeated resumes don't stack
     * several watchers on one field.
     */
    private fun removeAndAddWatchers() {
        cmWatcher?.let {
            requireView().findViewById<AppCompatEditText>(R.id.cm_input)?.removeTextChangedListener(cmWatcher)
        }
        cmWatcher = CentimeterTextWatcher(this)
        requireView().findViewById<AppCompatEditText>(R.id.cm_input).addTextChangedListener(cmWatcher)


        inchWatcher?.let {
            requireView().findViewById<AppCompatEditText>(R.id.inch_input)?.removeTextChangedListener(inchWatcher)
        }
        inchWatcher = app.intake.height.FeetTextWatcher(this)
        requireView().findViewById<AppCompatEditText>(R.id.inch_input).addTextChangedListener(inchWatcher)

        feetWatcher?.let {
            requireView().findViewById<AppCompatEditText>(R.id.feet_input)?.removeTextChangedListener(
                feetWatcher
            )
        }
        feetWatcher = app.intake.height.InchTextWatcher(this)
        requireView().findViewById<AppCompatEditText>(R.id.feet_input).addTextChangedListener(feetWatcher)
    }

    fun fillMetricInput() {
        // Makes CM the active unit, so loadData will save centimetres even if the user only looked
        // at this group.
        currentHeight = Height(heightCm.toInt(), LengthUnit.CM)
        setTextSilently(requireView().findViewById<AppCompatEditText>(R.id.cm_input), heightCm.toString())
    }

    fun fillImperialInput() {
        currentHeight = Height(heightInches.toInt(), LengthUnit.INCH)
        val imperialHeight = currentHeight.value
        // Splits total inches into feet and remaining inches, e.g. 70 gives 5 feet and 10 inches.
        val feet = imperialHeight.toInt() / 12
        val inches = imperialHeight.toInt() % 12
        setTextSilently(requireView().findViewById<AppCompatEditText>(R.id.inch_input), inches.toString())
        setTextSilently(requireView().findViewById<AppCompatEditText>(R.id.feet_input), feet.toString())
    }

    /**
     * Replaces the whole content through the Editable rather than setText. The flag stays true for
     * the replace, so the watchers here don't treat the write as user input.
     */
    fun setTextSilently(editText: AppCompatEditText, value: String) {
        isUpdatingText = true
        val editable = editText.editableText
        editable.replace(0, editable.length, value)
        isUpdatingText = false
    }

    fun focusAndShowKeyboard(requestInputField: AppCompatEditText) {
        requestInputField.requestFocus()
        // Selecting all lets the first keystroke replace the current value.
        requestInputField.selectAll()
        softKeyboardController.showKeyboard(requestInputField)
    }

    fun showImperialInputs() {
        // Filling first makes INCH the active unit before the group becomes visible.
        fillImperialInput()
        requireView().findViewById<ConstraintLayout>(R.id.imperial_input_container).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.metric_input_container).visibility = View.GONE

        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_imperial_chip).select()
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_metric_chip).deselect()
        requireView().findViewById<AppCompatEditText>(R.id.feet_input)?.let {
            focusAndShowKeyboard(it)
        }
    }

    fun showMetricInputs() {
        fillMetricInput()
        requireView().findViewById<ConstraintLayout>(R.id.metric_input_container).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.imperial_input_container).visibility = View.GONE

        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_metric_chip).select()
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_imperial_chip).deselect()
        requireView().findViewById<AppCompatEditText>(R.id.cm_input)?.let {
            focusAndShowKeyboard(it)
        }
    }

    /**
     * Tracks the centimetre field; text written by setTextSilently is skipped.
     */
    private inner class CmTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!isUpdatingText) {
                val input = s.toString()
                // Empty text counts as 0; other text is parsed with toInt.
                val value = if (input.isEmpty()) 0 else input.toInt()
                currentHeight = Height(value, LengthUnit.CM)
                // Updates the kept centimetre value too, so a later switch back to metric shows
                // what was typed.
                heightCm = value
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private inner class InchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!isUpdatingText) {
                // Blank or non-numeric text in either field counts as 0.
                val inches = s.toString().toIntOrNull() ?: 0
                val feet = requireView().findViewById<AppCompatEditText>(R.id.feet_input).text.toString().toIntOrNull() ?: 0
                // Combines both fields into total inches, e.g. 5 feet and 10 inches give 70.
                heightInches = feet * 12 + inches
                currentHeight = Height(heightInches, LengthUnit.INCH)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private inner class FeetTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Same sum as the inch watcher, reading the inch field instead, so an edit to either field
         * yields the same total.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!isUpdatingText) {
                val feet = s.toString().toIntOrNull() ?: 0
                val inches = requireView().findViewById<AppCompatEditText>(R.id.inch_input).text.toString().toIntOrNull() ?: 0
                heightInches = feet * 12 + inches
                currentHeight = Height(heightInches, LengthUnit.INCH)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    override fun getBreadCrumb(): ScreenName {
        return ScreenName.INTAKE_HEIGHT
    }

    companion object
}
