package app.onboarding.intake

import app.android.client.structure.presentation.screen.intake.birthday.view.IntakeBirthdayFragment
import app.android.client.structure.presentation.screen.intake.gender.view.IntakeGenderFragment
import app.activity.strength.ComponentFactories
import app.breadcrumb.BreadCrumbFragment
import app.di.component.ActivityComponent
import feature.flags.Feature
import app.intake.googlefit.GoogleFitFragment
import app.ui.extensions.appComponent
import app.intake.height.HeightFragment
import app.intake.weight.IntakeWeightFragment
import goal.selection.GoalSelectionFragment
import onboarding.intake.level.IntakeLevelFragment
import onboarding.intake.name.IntakeNameFragment

/**
 * The member's intake after sign-up: name, gender, birthday, height, weight (the personal info, which a
 * club can switch off), goal and fitness level, one step a page;
 * then the Google Fit connection, for a member offered Google Fit.
 */
class FitnessIntakeActivity : IntakeActivity() {
    override fun getStepClasses(): List<Class<out BreadCrumbFragment>> = (if (asksPersonalInfo()) listOf(
        IntakeNameFragment::class.java,
        IntakeGenderFragment::class.java,
        IntakeBirthdayFragment::class.java,
        HeightFragment::class.java,
        IntakeWeightFragment::class.java
    ) else emptyList()) + listOf(
        GoalSelectionFragment::class.java,
        IntakeLevelFragment::class.java
    ) + if (offersGoogleFit()) listOf(GoogleFitFragment::class.java) else emptyList()

    /** The personal info steps, unless the member's club switched them off. */
    private fun asksPersonalInfo(): Boolean {
        val component = ComponentFactories.createActivityComponent(this) as ActivityComponent
        return !component.userProfile().isMetric || component.clubFeatures().isFeatureEnabledByAnyClub(Feature.APP_INTAKE_PERSONAL_INFO)
    }

    private fun offersGoogleFit(): Boolean = appComponent.googlefit().isAvailable()
}
