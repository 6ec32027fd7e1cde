package app.onboarding.intake

import app.android.client.structure.presentation.screen.intake.birthday.view.IntakeBirthdayFragment
import app.android.client.structure.presentation.screen.intake.gender.view.IntakeGenderFragment
import app.breadcrumb.BreadCrumbFragment
import app.intake.height.HeightFragment
import app.intake.weight.IntakeWeightFragment
import goal.selection.GoalSelectionFragment
import onboarding.intake.level.IntakeLevelFragment
import onboarding.intake.name.IntakeNameFragment

/** The member's intake: name, gender, birthday, height, weight, goal and fitness level, one step a page. */
class FitnessIntakeActivity : IntakeActivity() {
    override fun getStepClasses(): List<Class<out BreadCrumbFragment>> = listOf(
        IntakeNameFragment::class.java,
        IntakeGenderFragment::class.java,
        IntakeBirthdayFragment::class.java,
        HeightFragment::class.java,
        IntakeWeightFragment::class.java,
        GoalSelectionFragment::class.java,
        IntakeLevelFragment::class.java
    )
}
