/*
 * An intake step that lets the user pick a birthday on a spinner date picker. onViewCreated takes
 * the user profile and analytics tracker from a fragment component, inflates the layout, caps the
 * picker at the current time and preloads it from the profile's birth date. saveData copies the
 * picked year, month and day into a Calendar, stores it on the profile and tells the step listener
 * the step is done.
 */
package app.android.client.structure.presentation.screen.intake.birthday.view

import android.os.Bundle
import android.view.View
import app.activity.strength.ComponentFactories
import app.di.providers.scope.AppComponent
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.units.Timestamp
import app.breadcrumb.BreadCrumbFragment
import user.profile.UserProfile
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.fragment_intake_birthday.*
import java.util.Calendar

class IntakeBirthdayFragment : BreadCrumbFragment() {

    lateinit var userDetails:UserProfile
    lateinit var firebaseAnalyticsInteractor:AnalyticsTracker

    override fun getBreadCrumb():ScreenName = ScreenName.INTAKE_BIRTHDAY

    override fun onResume() {
        super.onResume()
        this.firebaseAnalyticsInteractor.trackScreenView(ScreenName.INTAKE_BIRTHDAY)
    }

    override fun saveData() {
        // Calendar.getInstance starts at the current time, so the time of day of saving is kept
        // alongside the picked date.
        val calendar:Calendar = Calendar.getInstance()
        // The picker's month and Calendar.MONTH are both zero-based, so the value passes through
        // unchanged.
        calendar.set(Calendar.YEAR, date_picker_spinner.year)
        calendar.set(Calendar.MONTH, date_picker_spinner.month)
        calendar.set(Calendar.DAY_OF_MONTH, date_picker_spinner.dayOfMonth)
        userDetails.setBirthday(calendar)
        listener?.onStepCompleted()
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = ComponentFactories.createFragmentComponent(this) as AppComponent
        this.userDetails = component.userDetails
        this.firebaseAnalyticsInteractor = component.analyticsTracker
        setTitle(R.string.intake_birthday_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_birthday, null))
        date_picker_spinner.maxDate = Timestamp.now().toMillis()
        val birthDate = userDetails.birthDate
        val cal = birthDate.toCalendar(birthDate)
        date_picker_spinner.init(
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null
        )
    }

    override fun setupViews() {
    }

    companion object
}
