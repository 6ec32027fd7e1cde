/*
 * Runs a multi-step intake flow as pages of a ViewPager2, where each page is a BreadCrumbFragment
 * built from the classes that getStepClasses() returns. onCreate injects dependencies, copies the
 * step classes, wires up the pager and three debounced buttons, and then registers this activity
 * as presenter.view. From that point, button clicks go to whichever fragment is showing. The
 * fragments hold this activity as their listener and call back into onConfirm and onCancel, which
 * either advance the pager or, on the last page, launch the loading screen. Analytics events
 * record start, pause, exit and completion.
 */
package app.onboarding.intake

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.activity.strength.ComponentFactories
import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import app.analytics.events.ScreenName
import app.ui.base.BaseActivity
import app.breadcrumb.BreadCrumbFragment
import velrato.android.common.structure.domain.branding.AccentColor
import app.dialog.DialogFactory
import app.dialog.base.DatePickerListener
import app.ui.listeners.BottomMarginInsetsListener
import app.extensions.ButtonDisableAction
import app.extensions.ButtonEnableAction
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.di.component.ActivityComponent
import app.onboarding.presenter.IntakePresenter
import app.units.DateTime
import app.util.CommonUtils
import app.widget.viewpager.findCurrentFragment
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_onboarding.*

@SuppressLint("Registered")
open class IntakeActivity : BaseActivity(), IntakePresenter.IntakeView, BreadCrumbFragment.Callback {

    @Inject
    lateinit var presenter: IntakePresenter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    lateinit var adapter: StepAdapter

    // Filled once in onCreate before the adapter is attached; the adapter, the progress bar and
    // isOnLastPage all read its size.
    private val stepClasses = mutableListOf<Class<out BreadCrumbFragment>>()

    companion object {
        // Click-guard interval handed to the primary, secondary and back buttons alike.
        const val DEFAULT_CONFIRM_BUTTON_DEBOUNCE = 500
    }

    // Subclasses supply the steps; with this empty default, onCreate opens home and finishes.
    open fun getStepClasses(): List<Class<out BreadCrumbFragment>> {
        return emptyList()
    }

    // Must run before anything touches presenter; the cast throws ClassCastException if the
    // factory returns another component type.
    open fun injectDependencies() {
        val component = ComponentFactories.createActivityComponent(this) as ActivityComponent
        presenter = component.intakePresenter()
        accentColor = component.clubAccentColor()
        dialogFactory = component.dialogFactory()
    }

    // The on-screen back button calls this too, so both paths go through presenter.handleBack().
    override fun onBackPressed() {
        presenter.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        injectDependencies()

        for (stepClass in getStepClasses()) {
            stepClasses.add(stepClass)
        }

        adapter = StepAdapter()

        view_pager.adapter = adapter
        // Swiping is off, so pages change only through goToNextPage and goToPreviousPage.
        view_pager.isUserInputEnabled = false
        view_pager.registerOnPageChangeCallback(
            IntakePageChangeCallback(this)
        )

        progress.setAmountOfSteps(stepClasses.size)

        primary_button.setOnClickListenerWithClickGuard(
            DEFAULT_CONFIRM_BUTTON_DEBOUNCE
        ) {
            // Resolved at click time against the visible fragment; with no fragment the click is
            // ignored.
            presenter.view.getCurrentStep()?.onConfirmButtonClicked()
        }

        secondary_button.setOnClickListenerWithClickGuard(
            DEFAULT_CONFIRM_BUTTON_DEBOUNCE
        ) {
            presenter.view.getCurrentStep()?.onExtraButtonClicked()
        }

        back_button.setOnClickListenerWithClickGuard(
            DEFAULT_CONFIRM_BUTTON_DEBOUNCE
        ) {
            onBackPressed()
        }
        empty_spacing.setOnApplyWindowInsetsListener(BottomMarginInsetsListener(empty_spacing))

        // The click lambdas and every presenter.view call below depend on this assignment.
        presenter.view = this

        // Finishing does not stop this method, so with zero steps the start time and start event
        // are still recorded.
        if (getStepCount() == 0) {
            // No steps to show, go back to the home screen.
            presenter.navigator.openHome()
            presenter.view.finish()
        } else {
            // A single-step flow has no progress to show.
            if (presenter.view.getStepCount() == 1) {
                presenter.view.hideProgress()
            }
        }

        presenter.startTime = DateTime.currentTimestamp().millis

        val parameters = AnalyticsParameters()
        // VIEW_MODE carries the step count as text, e.g. "3" for three steps.
        parameters.add(ParameterName.VIEW_MODE, presenter.view.getStepCount().toString())
        presenter.analyticsInteractor.trackEvent(
            ActionEvent.ACTION_INTAKE_START, parameters.values
        )
    }

    override fun onPause() {
        super.onPause()
        // Sends an empty name when no fragment or breadcrumb is available.
        val screenName = presenter.view.getScreenInfo()?.screenName ?: ""
        val parameters = AnalyticsParameters()
        parameters.add(ParameterName.SCREEN_NAME, screenName)
        presenter.analyticsInteractor.trackEvent(
            ActionEvent.ACTION_INTAKE_PAUSE, parameters.values
        )
    }

    override fun getStepCount(): Int {
        return stepClasses.size
    }

    override fun getCurrentPosition(): Int {
        return view_pager.currentItem
    }

    override fun getCurrentStep(): BreadCrumbFragment? {
        return view_pager.findCurrentFragment(supportFragmentManager) as BreadCrumbFragment?
    }

    override fun getScreenInfo(): ScreenName? {
        return getCurrentStep()?.getBreadCrumb()
    }

    override fun isOnLastPage(): Boolean {
        // With 3 steps and currentItem 2, 2 + 1 >= 3 is true; an empty list also counts as last.
        return view_pager.currentItem + 1 >= stepClasses.size
    }

    override fun enablePrimaryButton() {
        // Posted to the button's queue instead of being applied straight away.
        primary_button.post(ButtonEnableAction(primary_button, accentColor.color))
    }

    override fun disablePrimaryButton() {
        primary_button.post(ButtonDisableAction(primary_button))
    }

    override fun showBackButton() {
        back_button.visibility = View.VISIBLE
    }

    override fun hideBackButton() {
        back_button.visibility = View.GONE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showExitDialog() {
        val dialog = dialogFactory.createTitledDialog(
            R.string.skip_onboarding,
            getString(R.string.onboarding_not_finished),
            R.string.skip
        )
        // Cancel only dismisses; confirm logs the exit, resets the current step's views and opens
        // home without finishing this activity.
        dialog.listener = object : DatePickerListener.DeleteConfirmationListener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onConfirm(dialog: Dialog?) {
                dialog?.dismiss()
                presenter.analyticsInteractor.trackAction(
                    ActionEvent.ACTION_INTAKE_EXIT
                )
                presenter.view.getCurrentStep()?.setupViews()
                presenter.navigator.openHome()
            }
        }
        dialog.show()
    }

    override fun goToNextPage() {
        val nextPage = view_pager.currentItem + 1
        // An out-of-range index is only logged and the page stays put.
        try {
            view_pager.setCurrentItem(nextPage, true)
        } catch (e: IndexOutOfBoundsException) {
            CommonUtils.logDebug(e.message)
        }
    }

    override fun goToPreviousPage() {
        val previousPage = view_pager.currentItem - 1
        try {
            view_pager.setCurrentItem(previousPage, true)
        } catch (e: IndexOutOfBoundsException) {
            CommonUtils.logDebug(e.message)
        }
    }

    override fun onConfirm() {
        // Requires a visible fragment, since the !! throws otherwise; the button is enabled
        // exactly when shouldShowBottomPadding() is true.
        val currentStep = presenter.view.getCurrentStep()!!
        if (currentStep.shouldShowBottomPadding()) {
            presenter.view.enablePrimaryButton()
        } else {
            presenter.view.disablePrimaryButton()
        }
    }

    override fun onCancel() {
        if (presenter.view.isOnLastPage()) {
            // Open the loading screen as a fresh task
            val navigator = presenter.navigator
            val intent = Intent(navigator.activity, LoadingIntakeActivity::class.java)
            // NEW_TASK with CLEAR_TASK replaces the existing task, so back cannot return to the
            // intake.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            navigator.startActivity(intent)
            presenter.view.finish()

            // Milliseconds since onCreate set startTime, e.g. 90000 for a 90-second intake.
            val duration = (DateTime.currentTimestamp().millis) - presenter.startTime

            val eventParams = AnalyticsParameters()
            eventParams.add(ParameterName.DURATION, duration.toString())
            presenter.analyticsInteractor.trackEvent(
                ActionEvent.ACTION_INTAKE_COMPLETE, eventParams.values
            )
        } else {
            presenter.view.goToNextPage()
            // After any forward step there is a page to return to.
            presenter.view.showBackButton()
        }
    }

    inner class StepAdapter : FragmentStateAdapter(this@IntakeActivity) {

        override fun createFragment(position: Int): Fragment {
            // newInstance needs a public no-argument constructor; setting listener routes the
            // fragment's callbacks to this activity.
            return stepClasses[position].newInstance().let {
                it.apply {
                    listener = this@IntakeActivity
                }
            }
        }

        override fun getItemCount(): Int {
            return stepClasses.size
        }
    }
}
