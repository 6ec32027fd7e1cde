// The view of a new client's basic info step (AddClientBasicInfoFragment): the names, e-mail, gender, language, birthday and phone number as entered, and the errors and pickers the presenter shows.
package app.client.view

import app.model.Gender
import app.units.Timestamp
import com.stepstone.stepper.Step
import java.util.Calendar
import java.util.Date
import java.util.Locale

interface ClientBasicInfoView : Step {
    fun getFirstName(): String
    fun getLastName(): String
    fun getEmail(): String
    fun getGender(): Gender?
    fun setGender(gender: Gender)
    fun getSelectedLanguagePosition(): Int
    fun setLanguageSelection(languagePosition: Int)
    fun getSelectedLocale(): Locale
    fun showFirstNameError()
    fun showLastNameError()
    fun showEmailError()
    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    fun setEmail(email: String)
    fun getBirthday(): Date?
    fun setBirthday(birthday: Date)
    fun showBirthday(date: Date)
    fun getPhoneNumber(): String
    fun setPhoneNumber(phoneMobile: String)
    fun showDatePicker(selectedDate: Calendar, maxDate: Timestamp)
    fun focusEmailField()
    fun finish()
    fun selectLanguage(language: String)
    fun setEmailRequired(isRequired: Boolean)
}
