/*
 * Lets the user pick an intake level on a slider and shows that level's title, description and
 * pointer position. After injection in onViewCreated, the stored intake level (or BEGINNER when
 * none is stored) sets the slider and the first display. Later user drags re-render through
 * showLevel. loadData stores the slider's level under "intake_selected_level" and then notifies
 * the listener.
 */
package onboarding.intake.level

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.activity.strength.ComponentFactories
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.breadcrumb.BreadCrumbFragment
import app.di.providers.scope.AppComponent
import app.settings.App
import velrato.android.virtuagym.pro.vondelgym.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_intake_level.*
import user.profile.UserProfile
import app.club.info.ClubInfo

class IntakeLevelFragment : BreadCrumbFragment() {

    @Inject lateinit var userDetails: UserProfile
    @Inject lateinit var firebaseAnalyticsInteractor: AnalyticsTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appComponent = ComponentFactories.getComponent(this) as AppComponent
        appComponent.inject(this)

        setTitle(R.string.intake_level_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_level, null))

        // With no stored intake level, the screen starts at BEGINNER.
        val clubInfo = userDetails.intakeLevel ?: ClubInfo.BEGINNER
        level_slider.value = clubInfo.id.toFloat()
        showLevel(clubInfo.id)

        // Only user drags re-render here; the programmatic value set above is shown by the
        // explicit showLevel call.
        level_slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                showLevel(value.toInt())
            }
        }
    }

    private fun showLevel(levelId: Int) {
        // Looks the level up by its position in the enum, so levelId must be between 0 and
        // values().size - 1 or this throws.
        val level = ClubInfo.values()[levelId]

        // Adapt the position of the stepper pointer
        var weight = 5 - levelId - 1
        // The right spacer gets 4 - levelId and the left spacer gets levelId, so the weights
        // always add to 4. For example, levelId 1 gives left 1 and right 3, which puts the pointer
        // a quarter of the way along.
        var layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, weight.toFloat())
        pointer_space_right.layoutParams = layoutParams

        weight = levelId
        layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, weight.toFloat())
        pointer_space_left.layoutParams = layoutParams

        // Set the correct title and description
        level_title.setText(level.titleResId)
        level_description.setText(level.descriptionResId)
    }

    override fun getBreadCrumb(): ScreenName {
        return ScreenName.INTAKE_LEVEL
    }

    override fun setupViews() {
        // Unused
    }

    override fun loadData() {
        val levels = ClubInfo.values()
        // The float slider value is truncated to an int and used as an index into the enum values.
        val cardioLevel = levels[level_slider.value.toInt()]
        App.settings.setInt("intake_selected_level", cardioLevel.id)

        listener?.onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen to analytics on every resume, not just the first.
        firebaseAnalyticsInteractor.setCurrentScreen(ScreenName.INTAKE_LEVEL)
    }

    companion object
}
