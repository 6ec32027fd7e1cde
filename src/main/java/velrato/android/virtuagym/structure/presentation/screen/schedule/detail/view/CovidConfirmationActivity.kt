/*
 * A confirmation screen whose action button can only be used once the user ticks a checkbox.
 * Tapping the button hands control to the injected presenter. As a
 * CovidConfirmationPresenter.View, the activity exposes finishWithResult for the presenter to
 * call, which closes the screen with RESULT_OK. Dependencies are injected in onCreate before the
 * presenter is given the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view

import android.os.Bundle
import android.view.View
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.common.structure.extensions.addTappableBottomMargin
import velrato.android.common.structure.extensions.setDisabled
import velrato.android.common.structure.extensions.setEnabled
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.ui.base.BaseActivity
import velrato.android.library.structure.presentation.injection.component.activity.createActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter
import kotlinx.android.synthetic.main.activity_covid_confirmation.*
import javax.inject.Inject

class CovidConfirmationActivity : BaseActivity(), CovidConfirmationPresenter.View {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var presenter: CovidConfirmationPresenter

    companion object

    private fun enableActionButton() {
        action_button.setEnabled(accentColor.color)
    }

    private fun disableActionButton() {
        action_button.setDisabled()
    }

    /**
     * Hands back the launching intent itself as the result data, so the caller gets its own extras
     * returned along with RESULT_OK.
     */
    override fun finishWithResult() {
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * finishWithResult also ends up here, so the slide-out animation is applied on that path too.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_covid_confirmation)
        // Injection has to happen before accentColor or presenter are read, because both are
        // lateinit and would throw if touched earlier.
        createActivityComponent().inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        toolbar.title = resources.getString(R.string.covid_title)

        setNonGestureBarColor(R.color.navigation_transparency_light, root_view)

        // The action button is only usable while the confirmation is checked
        confirmation_checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) enableActionButton() else disableActionButton()
        }

        // The click guard takes 500 as its limit, so several quick taps do not trigger the
        // presenter action more than once.
        action_button.setOnClickListenerWithClickGuard(
                View.OnClickListener { presenter.onActionButtonClicked() },
                500
        )

        action_button.addTappableBottomMargin()

        // Starts disabled to match the unchecked checkbox, because the listener only reacts to
        // later changes.
        disableActionButton()

        // The view is attached last, once injection and all listeners are in place.
        presenter.setView(this)
    }
}
