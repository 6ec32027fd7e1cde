/*
 * Lets the user enter a body weight during intake in kilograms or pounds, then stores it on the
 * user's details and logs it as a "weight" measurement. onViewCreated pulls dependencies from the
 * fragment component, inflates the layout and seeds currentWeightUnit and currentUnitWeight from
 * the stored weight. onResume focuses the input, shows the keyboard and attaches a fresh text
 * watcher. switchToMetric and switchToImperial convert the shared value when the unit flips.
 * loadData detaches the watcher, hides the keyboard, clamps and saves the value, and then calls
 * the listener's onCancel.
 */
package app.intake.weight

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip

import app.activity.strength.ComponentFactories
import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsTracker as AnalyticsInteractor
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import app.analytics.events.ScreenName
import app.syvevio.SyveVio
import app.syvevio.SyveVioFactory
import app.syvevio.dao.SyveVioDao as SyveVioDataMapper
import app.breadcrumb.BreadCrumbFragment
import app.format.WeightConverter
import app.res.ids.ViewIds.weight_input
import app.res.ids.ViewIds.weight_kg_chip
import app.res.ids.ViewIds.weight_lbs_chip
import app.res.ids.ViewIds.weight_unit_label
import app.settings.App
import app.ui.extensions.applySchedulers
import app.ui.extensions.subscribeQuietly
import app.di.providers.scope.AppComponent
import app.ui.editor.KeyboardHelper
import app.units.Timestamp
import app.units.Weight
import app.units.WeightUnit
import app.util.CommonUtils
import app.util.common.CommonHelpers
import kotlin.math.max
import unnamed.ChipClickListener
import user.profile.UserDetails
import dagger.internal.Preconditions
import rx.Single

class IntakeWeightFragment : BreadCrumbFragment() {
    lateinit var weightConverter: WeightConverter

    lateinit var userDetails: UserDetails

    lateinit var softKeyboardController: KeyboardHelper

    lateinit var syveVioDataMapper: SyveVioDataMapper

    lateinit var syveVioFactory: SyveVioFactory

    lateinit var analyticsInteractor: AnalyticsInteractor

    var weightTextWatcher: TextWatcher? = null
    var currentUnitWeight = 0f
    var currentlyIsSettingText = false
    lateinit var currentWeightUnit: WeightUnit

    /**
     * Reports an add-body-metric action whose content name is the measurement's type and whose
     * source is the fixed string "intake".
     */
    fun trackSyveVioAdded(syveVio: SyveVio) {
        val parameters = AnalyticsParameters()
        parameters.set(ParameterName.CONTENT_NAME, syveVio.type)
        parameters.set(ParameterName.SOURCE, "intake")

        analyticsInteractor.trackAction(ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, parameters)
    }

    /**
     * Raises currentlyIsSettingText only while the replace runs, so anything that reads the flag
     * during a text-change callback sees it true for this write alone.
     */
    fun setWeightText(editText: AppCompatEditText, weightText: String) {
        currentlyIsSettingText = true
        editText.editableText.replace(0, editText.editableText.length, weightText)
        currentlyIsSettingText = false
    }

    /**
     * Converts only when the current unit is LBS. When the unit is already KG, the value and text
     * stay as they are and only the label and chips are refreshed.
     */
    fun switchToMetric() {
        if (currentWeightUnit == WeightUnit.LBS) {
            currentWeightUnit = WeightUnit.KG
            currentUnitWeight = weightConverter.toMetric(currentUnitWeight)
            // The converted Float is written in its toString form, and selectAll lets the next
            // keystroke replace it.
            requireView().findViewById<AppCompatEditText>(weight_input).setText(currentUnitWeight.toString())
            requireView().findViewById<AppCompatEditText>(weight_input).selectAll()
        }
        requireView().findViewById<TextView>(weight_unit_label).text = resources.getString(R.string.weight_unit_metric)
        requireView().findViewById<BrandAwareOutlinedChip>(weight_lbs_chip).deselect()
        requireView().findViewById<BrandAwareOutlinedChip>(weight_kg_chip).select()
    }

    /**
     * Mirror of switchToMetric: the value is converted only when coming from KG, and the label and
     * chips are always set to the imperial state.
     */
    fun switchToImperial() {
        if (currentWeightUnit == WeightUnit.KG) {
            currentWeightUnit = WeightUnit.LBS
            currentUnitWeight = weightConverter.toImperial(currentUnitWeight)
            requireView().findViewById<AppCompatEditText>(weight_input).setText(currentUnitWeight.toString())
            requireView().findViewById<AppCompatEditText>(weight_input).selectAll()

        }
        requireView().findViewById<TextView>(weight_unit_label).text = resources.getString(R.string.weight_unit_imperial)
        requireView().findViewById<BrandAwareOutlinedChip>(weight_lbs_chip).select()
        requireView().findViewById<BrandAwareOutlinedChip>(weight_kg_chip).deselect()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<AppCompatEditText>(weight_input).requestFocus()
        requireView().findViewById<AppCompatEditText>(weight_input).selectAll()
        softKeyboardController.showKeyboard(requireView().findViewById<AppCompatEditText>(weight_input))

        // Any watcher from an earlier resume is removed before a new one is added, so repeated
        // resumes never leave several WeightTextWatchers on the input at once.
        if (weightTextWatcher != null) {
            weightTextWatcher?.let {
                requireView().findViewById<AppCompatEditText>(weight_input).removeTextChangedListener(it)
            }
        }
        val textWatcher = WeightTextWatcher(this)
        requireView().findViewById<TextView>(weight_input).addTextChangedListener(textWatcher)
        weightTextWatcher = textWatcher
        analyticsInteractor.setCurrentScreen(ScreenName.INTAKE_WEIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lateinit dependency is assigned here before any method below reads it, so nothing
        // in this fragment can run before this block.
        val fragmentInjector = ComponentFactories.createFragmentComponent(this) as AppComponent
        weightConverter = WeightConverter()
        userDetails = fragmentInjector.userDetails()
        val keyboardHelper = fragmentInjector.keyboardHelper()
        Preconditions.checkNotNull(keyboardHelper, "Cannot return null from a non-@Nullable component method")
        softKeyboardController = keyboardHelper
        syveVioDataMapper = fragmentInjector.syveVioDataMapper()
        syveVioFactory = fragmentInjector.syveVioFactory()
        Preconditions.checkNotNull(fragmentInjector.analyticsInteractor(), "Cannot return null from a non-@Nullable component method")
        analyticsInteractor = fragmentInjector.analyticsInteractor()
        setTitle(R.string.intake_weight_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_weight, null))
        requireView().findViewById<BrandAwareOutlinedChip>(weight_kg_chip).setChipText(resources.getString(R.string.weight_unit_metric))
        requireView().findViewById<BrandAwareOutlinedChip>(weight_lbs_chip).setChipText(resources.getString(R.string.weight_unit_imperial))
        // The unit is seeded before the switch call below, so that call finds the unit already
        // matching and skips conversion. For example, a stored LBS weight goes to
        // switchToImperial, which sees LBS rather than KG and only updates the label and chips.
        currentWeightUnit = userDetails.weight.weightUnit
        currentUnitWeight = userDetails.weight.weight
        if (currentWeightUnit == WeightUnit.LBS) {
            switchToImperial()
            setWeightText(requireView().findViewById(weight_input), "$currentUnitWeight")
        } else {
            switchToMetric()
            setWeightText(requireView().findViewById(weight_input), "$currentUnitWeight")
        }
        // The lbs chip's listener is built with 0 and the kg chip's with 1.
        requireView().findViewById<BrandAwareOutlinedChip>(weight_lbs_chip).setOnClickListener(ChipClickListener(0, this))
        requireView().findViewById<BrandAwareOutlinedChip>(weight_kg_chip).setOnClickListener(ChipClickListener(1, this))
        requireView().findViewById<EditText>(weight_input).addTextChangedListener(WeightInputCallback(this))
    }

    override fun getBreadCrumb() = ScreenName.INTAKE_WEIGHT

    override fun setupViews() {}

    override fun loadData() {
        val weightInputView = requireView().findViewById<EditText>(weight_input)
        if (weightInputView != null) {
            // Detaches the watcher added in onResume; the next onResume attaches a new one.
            weightTextWatcher?.let { weightInputView.removeTextChangedListener(it) }
        }
        softKeyboardController.hideKeyboard(requireView().findViewById<EditText>(weight_input).windowToken)
        // Clamps to a floor of 20 in whichever unit is active: 15.5 is saved as 20, and 72.0 is
        // saved as 72.0.
        val newWeightToSave = Weight(max(currentUnitWeight, 20f), currentWeightUnit)
        // Compared against the stored unit before userDetails.weight is overwritten below. After
        // that assignment the comparison would always see the new unit.
        CommonHelpers.putBooleanPreference(App.settings, "intake_weight_unit_changed", currentWeightUnit != userDetails.weight.weightUnit)

        // Saves and logs only when the numeric value differs from the stored one; otherwise the
        // result is Single.just(0).
        val saveResult = if (userDetails.weight.weight != newWeightToSave.value) {
            userDetails.weight = newWeightToSave
            userDetails.updateLastModified()

            // Log new weight measurement in weight log
            try {
                // Builds a "weight" measurement from the clamped value and the current timestamp,
                // passing true as the last argument, then tracks it before inserting it.
                val newSyveVio = syveVioFactory.buildMetricForType("weight", newWeightToSave.value, Timestamp.now(), true)
                trackSyveVioAdded(newSyveVio)
                syveVioDataMapper.insert(newSyveVio)
            } catch (e: Exception) {
                CommonUtils.logDebug(e.message)
                Single.just(0)
            }
        } else {
            Single.just(0)
        }

        // The save result goes through applySchedulers and is subscribed via subscribeQuietly, and
        // then the listener's onCancel is called.
        subscribeQuietly(applySchedulers(saveResult))
        listener?.onCancel()
    }

    companion object
}
