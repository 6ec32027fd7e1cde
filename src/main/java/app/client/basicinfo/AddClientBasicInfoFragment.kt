/*
 * Runs one step of a client-creation stepper: it collects first name, last name, email, phone,
 * birthday, gender and language, and does so as the passive view of a ClientBasicInfoPresenter.
 * onCreateView builds the presenter and takes the club feature flags, dialog factory and accent
 * color from the fragment component. onViewCreated then links the presenter back to this fragment,
 * fills the language spinner and wires the click listeners, so it must run before any view method.
 * The presenter drives the screen through the setters and show methods. verifyStep,
 * getSelectedLocale and the language selection reach the fields through presenter.view, which is
 * set only in onViewCreated.
 */
package app.client.basicinfo

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.activity.strength.ComponentFactories
import app.client.presenter.ClientBasicInfoPresenter
import app.client.view.ClientBasicInfoView
import velrato.android.common.structure.domain.branding.AccentColor
import app.dialog.DialogFactory
import app.dialog.base.BaseDialog
import app.dialog.date.DatePickerDialog
import app.di.providers.scope.AppComponent
import app.input.CharacterInputFilter
import app.input.FilterType
import app.model.Gender
import app.res.ids.ViewIds
import app.settings.App
import app.ui.extensions.kotlin.ViewUtils
import app.units.Timestamp
import app.locale.Language
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter as ValidationUtils
import com.google.android.material.textfield.TextInputEditText
import com.stepstone.stepper.VerificationError
import velrato.android.virtuagym.pro.vondelgym.R
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddClientBasicInfoFragment : Fragment(), ClientBasicInfoView {

    /**
     * Created directly in onCreateView rather than injected; its view reference points back at
     * this fragment from onViewCreated onward.
     */
    lateinit var presenter: ClientBasicInfoPresenter
    lateinit var dialogFactory: DialogFactory
    lateinit var accentColor: AccentColor

    /**
     * Evaluates all three checks before showing anything, so every bad field is marked in one
     * pass. Example: first name "Ann", last name empty, and email optional and empty gives only
     * showLastNameError, and an error is returned. A null result lets the stepper advance.
     */
    override fun verifyStep(): VerificationError? {
        val lastNameEmpty = presenter.view.getLastName().isEmpty()
        val firstNameEmpty = presenter.view.getFirstName().isEmpty()
        var emailInvalid = false
        if (presenter.emailRequired) {
            // A required email must be present and valid
            if (presenter.view.getEmail().isEmpty() || !ValidationUtils.isValidEmail(presenter.view.getEmail())) {
                emailInvalid = true
            }
        } else {
            // An optional email only has to be valid when it is filled in
            if (presenter.view.getEmail().isNotEmpty() && !ValidationUtils.isValidEmail(presenter.view.getEmail())) {
                emailInvalid = true
            }
        }
        if (firstNameEmpty || lastNameEmpty || emailInvalid) {
            if (firstNameEmpty) {
                presenter.view.showFirstNameError()
            }
            if (lastNameEmpty) {
                presenter.view.showLastNameError()
            }
            if (emailInvalid) {
                presenter.view.showEmailError()
            }
            // The message is empty because the visible feedback is the per-field errors set above.
            return VerificationError("")
        }
        return null
    }

    /**
     * No work on selection or on error, because verifyStep already marks the failing fields
     * itself.
     */
    override fun onSelected() {}

    override fun onError(error: VerificationError) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_client_basic_info, container, false)
        // The cast throws ClassCastException if the factory returns a component of another type.
        val component = ComponentFactories.createFragmentComponent(this) as AppComponent
        presenter = ClientBasicInfoPresenter()
        component.uiComponent.userDetails()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        ViewUtils.initialize(component.module)
        // Read in onViewCreated to decide whether the gender picker is shown at all.
        presenter.clubFeatures = component.ralveNorFlags()
        dialogFactory = component.dialogFactory()
        // A null accent color aborts view creation with the exception below; showDatePicker later
        // relies on this field being set.
        accentColor = component.uiComponent.accentColor()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstNameText: TextInputEditText = requireView().findViewById(ViewIds.first_name_field)
        // Assigning filters replaces any filters set in the layout: names are capped at 50
        // characters and email at 60, each with its own character filter.
        firstNameText.filters = arrayOf(CharacterInputFilter(FilterType.NO_EMOJI), InputFilter.LengthFilter(50))
        val lastNameText: EditText = requireView().findViewById(ViewIds.last_name_field)
        lastNameText.filters = arrayOf(CharacterInputFilter(FilterType.NO_EMOJI), InputFilter.LengthFilter(50))
        val emailField: EditText = requireView().findViewById(ViewIds.email_field)
        emailField.filters = arrayOf(CharacterInputFilter(FilterType.EMAIL), InputFilter.LengthFilter(60))

        // Must come before the presenter.view calls below, such as setLanguageSelection.
        presenter.view = this
        // The adapter has to be installed before setLanguageSelection, or the spinner would have
        // no item at that position.
        setLanguageOptions(presenter.getLanguageOptions())
        // When the options are hidden, setGender is skipped, so the gender container stays as the
        // layout defines it and the first-name margin is left unchanged.
        if (!presenter.clubFeatures.isGenderOptionsHidden()) {
            setGender(presenter.gender)
        }

        // With no stored value, currentLanguage is null and no Locale language equals it. locale
        // is then null, indexOf gives -1, and the spinner keeps its default item. With "nl", the
        // supported locale whose language is "nl" is found and its display name is looked up in
        // the options.
        val currentLanguage = App.prefs.getString("primary_club.language", null)

        val locale = Language.getAppSupportedLocales().firstOrNull {
            it.language == currentLanguage
        }
        // Matching is by display name, so the options list must hold exactly the displayLanguage
        // strings of the supported locales.
        val languagePosition = presenter.getLanguageOptions().indexOf(locale?.displayLanguage)
        if (languagePosition != -1) {
            presenter.view.setLanguageSelection(languagePosition)
        }

        val maleIcon: ImageView = requireView().findViewById(ViewIds.male_icon_active)
        maleIcon.setOnClickListener { presenter.maleIconClicked() }
        val femaleIcon: ImageView = requireView().findViewById(ViewIds.female_icon_active)
        femaleIcon.setOnClickListener { presenter.femaleIconClicked() }
        val birthdayEditText: EditText = requireView().findViewById(ViewIds.birthDay)
        // The keyboard is suppressed and the picker opens on both focus and click, because the
        // first tap on an unfocused EditText only gives it focus and fires no click.
        birthdayEditText.setShowSoftInputOnFocus(false)
        birthdayEditText.setOnClickListener { presenter.birthdayInputClicked() }
        birthdayEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) presenter.birthdayInputClicked()
        }
    }

    override fun getFirstName(): String {
        return requireView().findViewById<TextInputEditText>(ViewIds.first_name_field).text.toString()
    }

    override fun getLastName(): String {
        return requireView().findViewById<EditText>(ViewIds.last_name_field)
            .text.toString()
    }

    override fun getEmail(): String {
        return requireView().findViewById<EditText>(ViewIds.email_field)!!
            .text.toString()
    }

    /**
     * Comes from the presenter's stored value, not from the views; it stays as the presenter holds
     * it if setGender never ran.
     */
    override fun getGender(): Gender? {
        return presenter.gender
    }

    /**
     * Reveals the gender picker and zeroes the top margin of the first-name container. Any value
     * other than MALE is stored and shown as FEMALE. A duration of 0 makes the alpha swap
     * immediate.
     */
    override fun setGender(gender: Gender) {
        requireView().findViewById<LinearLayout>(ViewIds.gender_container).visibility = View.VISIBLE
        val params = requireView().findViewById<LinearLayout>(ViewIds.first_name_container)
                .layoutParams as LinearLayout.LayoutParams
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
        requireView().findViewById<LinearLayout>(ViewIds.first_name_container)
                .layoutParams = params

        if (gender == Gender.MALE) {
            presenter.gender = Gender.MALE
            animateToMale(0)
        } else {
            presenter.gender = Gender.FEMALE
            animateToFemale(0)
        }
    }

    override fun getSelectedLanguagePosition(): Int {
        return requireView().findViewById<Spinner>(ViewIds.languages)!!.selectedItemPosition
    }

    override fun setLanguageSelection(languagePosition: Int) {
        requireView().findViewById<Spinner>(ViewIds.languages).setSelection(languagePosition)
    }

    /**
     * Maps the spinner position back to a Locale by display name. An empty spinner gives position
     * -1 and an index error, and a name with no matching supported locale makes the !! throw
     * NullPointerException.
     */
    override fun getSelectedLocale(): Locale {
        val items = presenter.getLanguageOptions()
        val position = presenter.view.getSelectedLanguagePosition()
        val selectedLanguage = items[position]
        return Language.getAppSupportedLocales().firstOrNull { it.displayLanguage == selectedLanguage }!!
    }

    override fun showFirstNameError() {
        requireView().findViewById<TextInputEditText>(
                ViewIds.first_name_field)
                .error = getString(R.string.validate_please_enter_value)
    }

    override fun showLastNameError() {
        requireView().findViewById<EditText>(ViewIds.last_name_field)
                .error = getString(R.string.validate_please_enter_value)
    }

    override fun showEmailError() {
        requireView().findViewById<EditText>(ViewIds.email_field).error = getString(R.string.email_invalid)
    }

    override fun setFirstName(firstName: String) {
        requireView().findViewById<TextInputEditText>(ViewIds.first_name_field).setText(firstName)
    }

    override fun setLastName(lastName: String) {
        requireView().findViewById<EditText>(ViewIds.last_name_field).setText(lastName)
    }

    override fun setEmail(email: String) {
        requireView().findViewById<EditText>(ViewIds.email_field).setText(email)
    }

    /**
     * Parses with the same short date format that showBirthday writes, so a displayed date reads
     * back. Empty or unparsable text yields null instead of throwing.
     */
    override fun getBirthday(): Date? {
        return try {
            DateFormat.getDateFormat(activity).parse(requireView()
                    .findViewById<EditText>(ViewIds.birthDay).text.toString())
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Goes through the presenter instead of writing the field directly.
     */
    override fun setBirthday(birthday: Date) {
        presenter.updateBirthday(birthday)
    }

    override fun showBirthday(date: Date) {
        val dateFormat = DateFormat.getDateFormat(activity)
        // java.text.DateFormat.format accepts the millisecond Long from date.time as a Number.
        requireView().findViewById<EditText>(ViewIds.birthDay).setText(dateFormat.format(date.time))
    }

    override fun getPhoneNumber(): String {
        return requireView().findViewById<EditText>(ViewIds.phone_number)
                .text.toString()
    }

    override fun setPhoneNumber(phoneMobile: String) {
        requireView().findViewById<EditText>(ViewIds.phone_number).setText(phoneMobile)
    }

    /**
     * The listener, date, upper bound, birthday mode and accent color are all configured before
     * show. Confirm hands the chosen date to presenter.updateBirthday and then dismisses the
     * dialog; cancel only cancels it.
     */
    override fun showDatePicker(selectedDate: Calendar, maxDate: Timestamp) {
        val datePicker = dialogFactory.createDatePickerDialog()
        datePicker.listener = object : BaseDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onConfirm(dialog: Dialog?) {
                // Casts the callback's dialog to DatePickerDialog to read its chosen date.
                val birthDay = (dialog as DatePickerDialog).date.time
                presenter.updateBirthday(birthDay)
                dialog.dismiss()
            }
        }
        datePicker.setDate(selectedDate)
        datePicker.maxDate = maxDate
        datePicker.isBirthdayPicker = true
        datePicker.accentColor = accentColor.getColor()
        datePicker.show()
    }

    override fun focusEmailField() {
        requireView().findViewById<EditText>(ViewIds.email_field)
                .requestFocus()
    }

    override fun finish() {
        // Throws if the fragment is no longer attached to an activity.
        activity!!.finish()
    }

    /**
     * Uses the same code-to-display-name mapping as onViewCreated; an unsupported code leaves the
     * current selection unchanged.
     */
    override fun selectLanguage(language: String) {
        val locale: Locale? = Language.getAppSupportedLocales().firstOrNull {
            it.language == language
        }

        val languagePosition = presenter.getLanguageOptions().indexOf(locale?.displayLanguage)
        if (languagePosition != -1) {
            presenter.view.setLanguageSelection(languagePosition)
        }
    }

    override fun setEmailRequired(isRequired: Boolean) {
        // Read by verifyStep to choose between the required and the optional email rules.
        presenter.emailRequired = isRequired
    }

    /**
     * This will animate the images and text views from Male to Female
     * @param duration The duration of the animation
     */
    fun animateToFemale(duration: Long) {
        // Only alpha changes, so the faded views keep their layout space and still receive taps at
        // alpha 0. setDuration applies to the animation that animate() has already started.
        requireView().findViewById<ImageView>(ViewIds.male_icon_active).animate().alpha(0.0f)
                .setDuration(duration)
        requireView().findViewById<ImageView>(ViewIds.female_icon_active).animate().alpha(1.0f)
                .setDuration(duration)
        requireView().findViewById<TextView>(ViewIds.male_text_active).animate().alpha(0.0f)
                .setDuration(duration)
        requireView().findViewById<TextView>(ViewIds.female_text_active).animate().alpha(1.0f)
                .setDuration(duration)
    }

    /**
     * This will animate the images and text views from Female to Male
     * @param duration The duration of the animation
     */
    fun animateToMale(duration: Long) {
        // Mirror of animateToFemale: the male icon and label go to full opacity and the female
        // ones to zero.
        requireView().findViewById<ImageView>(ViewIds.male_icon_active).animate().alpha(1.0f)
                .setDuration(duration)
        requireView().findViewById<ImageView>(ViewIds.female_icon_active).animate().alpha(0.0f)
                .setDuration(duration)
        requireView().findViewById<TextView>(ViewIds.male_text_active).animate().alpha(1.0f)
                .setDuration(duration)
        requireView().findViewById<TextView>(ViewIds.female_text_active).animate().alpha(0.0f)
                .setDuration(duration)
    }

    /**
     * The list order fixes the positions used by setLanguageSelection and getSelectedLocale.
     * context!! throws if the fragment is detached.
     */
    fun setLanguageOptions(languageOptions: List<String>) {
        val adapter = ArrayAdapter(
                context!!,
                android.R.layout.simple_spinner_item,
                languageOptions
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(ViewIds.languages).setAdapter(adapter)
    }
}
