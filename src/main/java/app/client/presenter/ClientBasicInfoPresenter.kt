// Presenter of a new client's basic info step: the languages offered (the app's supported ones), the chosen gender and birthday, whether the club needs the client's e-mail, and the new client sent to the club API (then the coach's clients are downloaded again).
package app.client.presenter

import app.client.view.ClientBasicInfoView
import app.club.mapping.RalveNorFlags
import app.coach.client.ClientsDownload
import app.coach.client.NewClientRequest
import app.domain.access.join.requester.ClubMemberRequester
import app.settings.App
import app.util.CommonUtils
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.text.SimpleDateFormat
import java.util.Locale
import app.locale.Language
import app.model.Gender
import app.units.Timestamp
import java.util.Calendar
import java.util.Date

class ClientBasicInfoPresenter {

    lateinit var view: ClientBasicInfoView

    lateinit var clubFeatures: RalveNorFlags

    /** Whether the client must have an e-mail address (an invitation goes to it). */
    var emailRequired = false

    var gender = Gender.MALE

    /** The birthday chosen in the picker; null until one is. */
    var birthday: Date? = null

    /** The display names of the app's languages, in the order of the language spinner. */
    fun getLanguageOptions(): List<String> = Language.getAppSupportedLocales().map { it.displayLanguage }

    fun maleIconClicked() {
        view.setGender(Gender.MALE)
    }

    fun femaleIconClicked() {
        view.setGender(Gender.FEMALE)
    }

    /** Opens the birthday picker on the chosen birthday (or the day 30 years ago), no later than today. */
    fun birthdayInputClicked() {
        val selected = Calendar.getInstance()
        val chosen = birthday ?: view.getBirthday()
        if (chosen != null) {
            selected.time = chosen
        } else {
            selected.add(Calendar.YEAR, -30)
        }
        view.showDatePicker(selected, Timestamp.now())
    }

    var requester = ClubMemberRequester()

    var clientsDownload = ClientsDownload()

    val subscriptions = CompositeSubscription()

    /**
     * Sends the client as entered (when the step verifies) to the club API, downloads the coach's
     * clients again and closes the screen; a failed request leaves the screen open.
     */
    fun save() {
        if (view.verifyStep() != null) {
            return
        }
        val client = JSONObject()
            .put("club_id", App.settings.primaryClubId)
            .put("firstname", view.getFirstName().trim())
            .put("lastname", view.getLastName().trim())
            .put("gender", (view.getGender() ?: gender).initial)
            .put("language", view.getSelectedLocale().language)
        view.getEmail().takeIf { it.isNotEmpty() }?.let { client.put("email", it) }
        view.getPhoneNumber().takeIf { it.isNotEmpty() }?.let { client.put("phone_mobile", it) }
        (birthday ?: view.getBirthday())?.let { client.put("birthday", SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it)) }
        subscriptions.add(requester.apiClient.execute(NewClientRequest(client))
            .flatMap { clientsDownload.download() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.finish() }, CommonUtils::logThrowable))
    }

    fun updateBirthday(birthday: Date) {
        this.birthday = birthday
        view.showBirthday(birthday)
    }
}
