/*
 * Drives a profile-editing screen through the BirthdayView interface. It owns the selected
 * birthday, formats it with the view's DateFormat, opens the date picker and turns save outcomes
 * into progress, error or finish calls on the view. Camera photo capture reaches the view through
 * the ActivityLauncher override, which forwards activity starts. Collaborators arrive by
 * injection, and view must be assigned before any method here runs, because each shown method uses
 * it.
 */
package app.profile.birthday

import android.content.Intent
import androidx.annotation.StringRes
import app.analytics.events.AnalyticsTracker
import k.a.a.a.a.f.capture.CameraPhotoHelper
import app.network.api.config.ServerEnvironmentConfig as AppConfiguration
import app.explore.events.AppNavigator
import app.graphics.BitmapScaler
import app.android.common.structure.data.network.EventRequester
import app.presenter.BaseListPresenter
import user.profile.UserProfile as BirthdayModel
import app.resources.ResourceProvider
import app.units.Timestamp
import velrato.android.virtuagym.pro.vondelgym.R
import user.profile.UserProfile
import k.a.d.d.b.coachprofile.CoachProfile
import k.a.d.d.b.coachprofile.CoachProfileProduct
import rx.Subscription as PendingRequest
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

/**
 * Presenter for profile information.
 */
class BirthdayPresenter : BaseListPresenter(), CameraPhotoHelper.ActivityLauncher {

    /**
     * Stays unset until a caller assigns it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: BirthdayView
    private var pendingRequests: MutableList<PendingRequest> = ArrayList()
    var selectedItems: MutableList<CoachProfileProduct> = ArrayList()
    var hasChanged = false
    private var birthdayText: String? = null

    /**
     * Stays null until showBirthday stores a value; showDatePicker treats null as the signal to
     * use the default date.
     */
    private var birthday: Calendar? = null

    /**
     * A CompositeSubscription gathers Rx subscriptions so they can be unsubscribed together.
     */
    val subscriptions = rx.subscriptions.CompositeSubscription()

    @Inject lateinit var presenter: CameraPhotoHelper
    @Inject lateinit var dataStore: BitmapScaler
    @Inject lateinit var configuration: AppConfiguration
    @Inject lateinit var userDetails: UserProfile
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit  var dateRange: CoachProfile
    @Inject lateinit var profileSettings: EventRequester
    @Inject lateinit var navigator: BirthdayModel
    @Inject lateinit var resourceRetriever: ResourceProvider
    @Inject lateinit var router: AppNavigator

    interface BirthdayView {
        fun finish()
        fun showNext()
        fun getFirstName(): String
        fun getLastName(): String
        fun getEmail(): String
        fun getPhone(): String
        fun getPostcode(): String
        fun getCity(): String
        fun getCountry(): String
        fun showProgress()
        fun hideProgress()
        fun showErrorRes(@StringRes error: Int)
        fun showErrorMessage(message: String)
        fun showPostcodeError()
        fun showFirstName(firstName: String)
        fun showLastName(lastName: String)
        fun showEmail(email: String)
        fun showPhone(phone: String)
        fun showPostcode(postcode: String)
        fun showCity(city: String)
        fun showCountry(country: String)
        fun showSaveButton()
        fun showBirthdayError()

        fun showItem(item: CoachProfileProduct)
        fun removeItem(item: CoachProfileProduct)
        fun showBirthdayText(text: String)
        fun startActivityForResult(intent: Intent, requestCode: Int)
        fun showProfileImageRemoveButton()
        fun hideKeyboard()

        fun getDateRange() : CoachProfile
        fun showDatePickerDialog(selectedDate: Calendar?, maxDate: Timestamp)
        fun getDateFormat(): DateFormat
        fun setProfileImage(imageUri: String)
        fun showDisplayName(displayName: String)
        fun hideProfileImageRemoveButton()
        fun hideSaveButton()
        fun hideBirthdayError()
        fun hidePostcodeError()
        fun showKeyboard()
        fun openIntent(intent: Intent)
        fun showCountries(countries: List<String>)
    }

    /**
     * Both save callbacks hide progress first; a failure shows the general save error string and
     * keeps the screen open, while a success closes it.
     */
    fun onSaveError() {
        view.hideProgress()
        view.showErrorMessage(resourceRetriever.getString(R.string.general_save_error))
    }

    fun onSaveSuccess() {
        view.hideProgress()
        view.finish()
    }

    /**
     * Opens the picker on the stored birthday, or on 1 January 1980 when none is set. Calendar
     * months start at 0, so 0 is January. Example: with birthday null, maxDate is built from now
     * and then overwritten in place to 1980-01-01 at the current time of day, and that same object
     * becomes the selection.
     */
    fun showDatePicker() {
        val now = Timestamp.now()
        val maxDate = now.toCalendar(now)
        var selectedDate: Calendar? = null
        if (birthday != null) {
            selectedDate = birthday
        } else {
            selectedDate = maxDate
            selectedDate!!.set(1980, 0, 1)
        }

        // maxDate above has been reset to 1980 in the default case, so the upper bound passed here
        // is a new Timestamp.now().
        view.showDatePickerDialog(selectedDate, Timestamp.now())
    }

    /**
     * Fulfils CameraPhotoHelper.ActivityLauncher by handing the intent and request code unchanged
     * to the view.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

    /**
     * Converts the user's stored birth date to a Calendar and displays it.
     */
    private fun loadBirthday() = userDetails.birthDate.let { showBirthday(it.toCalendar(it)) }

    /**
     * Stores the date so later picker calls open on it, then renders it with the DateFormat the
     * view supplies.
     */
    private fun showBirthday(birthday: Calendar) {
        this.birthday = birthday
        val dateFormat = view.getDateFormat()
        view.showBirthdayText(dateFormat.format(birthday.time))
    }

    companion object

}
