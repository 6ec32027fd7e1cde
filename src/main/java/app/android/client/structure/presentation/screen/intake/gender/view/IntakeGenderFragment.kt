/*
 * An intake step for choosing male or female. onViewCreated reads the profile and analytics
 * tracker from a fragment component, sets the title, subtitle and option labels, and seeds
 * selectedGender from the profile. saveData writes selectedGender back and notifies the step
 * listener. updateGenderOptions marks one option as selected and installs click handlers that set
 * the choice and call it again.
 */
package app.android.client.structure.presentation.screen.intake.gender.view

import android.os.Bundle
import android.view.View
import app.activity.strength.ComponentFactories
import app.di.providers.scope.AppComponent
import app.model.Gender
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.breadcrumb.BreadCrumbFragment
import user.profile.UserProfile
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.fragment_intake_gender.*

class IntakeGenderFragment : BreadCrumbFragment() {

    lateinit var userDetails:UserProfile
    // Read by saveData and the option handlers, so it must be assigned in onViewCreated before
    // either runs.
    lateinit var selectedGender:Gender
    lateinit var firebaseAnalyticsInteractor:AnalyticsTracker

   override fun getBreadCrumb():ScreenName = ScreenName.INTAKE_GENDER

    fun updateGenderOptions(gender:Gender) {
        // Any gender other than MALE shows the female option as selected, while selectedGender
        // keeps its actual value until the user taps.
        val isMale = gender === Gender.MALE
        option_gender_male.setState(
                isMale, true
        ) {
            this@IntakeGenderFragment.selectedGender = Gender.MALE
            // Calling the method again redraws both options and rebinds their handlers after each
            // tap.
            updateGenderOptions(this@IntakeGenderFragment.selectedGender)
        }
        option_gender_female.setState(
                !isMale, true
        ) {
            this@IntakeGenderFragment.selectedGender = Gender.FEMALE
            updateGenderOptions(this@IntakeGenderFragment.selectedGender)
        }
    }

    override fun onResume() {
        super.onResume()
        this.firebaseAnalyticsInteractor.trackScreenView(ScreenName.INTAKE_GENDER)
    }

    override fun saveData() {
        userDetails.gender = selectedGender
        listener?.onStepCompleted()
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = ComponentFactories.createFragmentComponent(this) as AppComponent
        this.userDetails = component.userDetails
        this.firebaseAnalyticsInteractor = component.analyticsTracker
        setTitle(R.string.intake_gender_title)
        setSubtitle(R.string.intake_gender_subtitle)
        setContentView(View.inflate(context, R.layout.fragment_intake_gender, null))
        val gender = userDetails.gender
        this.selectedGender = gender
        option_gender_female.setText(resources.getString(
                Gender.FEMALE.nameResId
        ))
        option_gender_male.setText(resources.getString(
                Gender.MALE.nameResId
        ))
        updateGenderOptions(gender)
    }

   override fun setupViews() {}

    companion object
}
