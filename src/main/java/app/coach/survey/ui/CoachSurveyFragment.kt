/*
 * Runs the coach survey screen by wiring each selectable button to state held on an injected
 * presenter, which decides whether the register button is enabled. onViewCreated injects the
 * presenter and binds the four client-size buttons as a single choice, the six goal buttons as
 * toggles, the yes/no location pair and the register button. It then gives the presenter this view
 * and a button-to-amount map before asking it to refresh the register button. The view methods
 * read back presenter state or look buttons up by id on each call, so they need the view to exist.
 */
package app.coach.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.activity.strength.ComponentFactories.createFragmentComponent
import app.coach.survey.model.ClientAmount
import app.coach.survey.model.CoachGoal
import app.coach.survey.presenter.CoachSurveyPresenter
import app.coach.survey.presenter.CoachSurveyPresenter.CoachSurveyView
import app.ui.extensions.getNavigationBarHeight
import app.ui.extensions.inflate
import velrato.android.common.structure.extensions.setDisabled
import velrato.android.common.structure.extensions.setEnabled
import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
import javax.inject.Inject

/**
 * Fragment with the coach survey shown during registration.
 */
class CoachSurveyFragment : Fragment(), CoachSurveyView {

    @Inject
    lateinit var presenter: CoachSurveyPresenter

    /**
     * Builds the layout through the container's inflate extension; with a null container this
     * returns null, the fragment gets no view, and onViewCreated is not reached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_register_coach_survey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter field is only set once this runs, so nothing above may touch it; the
        // button listeners read it when they fire, which is after this point.
        createFragmentComponent(this).inject(this)

        // Adds the navigation bar height as bottom padding on the scroll view; this is skipped
        // when the fragment has no context.
        context?.let {
            val scrollView: NestedScrollView = requireView().findViewById(R.id.scroll_view)
            val navigationBarHeight = getNavigationBarHeight(it)
            scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight,
                navigationBarHeight)
        }

        bindClientSizeButton(requireView().findViewById(R.id.client_size_0_till_3_button),
            ClientAmount.CLIENTS_0_TILL_3)
        bindClientSizeButton(requireView().findViewById(R.id.client_size_4_till_10_button),
            ClientAmount.CLIENTS_4_TILL_10)
        bindClientSizeButton(requireView().findViewById(R.id.client_size_11_till_20_button),
            ClientAmount.CLIENTS_11_TILL_20)
        bindClientSizeButton(requireView().findViewById(R.id.client_size_20_or_more_button),
            ClientAmount.CLIENTS_MORE_THAN_20)

        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_yes_button)
                .setOnCheckedChangeListener(PhysicalLocationYesListener(this))
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_no_button)
                .setOnCheckedChangeListener(PhysicalLocationNoListener(this))

        bindGoalButton(requireView().findViewById(R.id.exercise_coaching_button),
            CoachGoal.EXERCISE_COACHING)
        bindGoalButton(requireView().findViewById(R.id.nutrition_coaching_button),
            CoachGoal.NUTRITION_COACHING)
        bindGoalButton(requireView().findViewById(R.id.progress_tracking_button),
            CoachGoal.PROGRESS_TRACKING)
        bindGoalButton(requireView().findViewById(R.id.client_communication_button),
            CoachGoal.CLIENT_COMMUNICATION)
        bindGoalButton(requireView().findViewById(R.id.scheduling_button),
            CoachGoal.SCHEDULING)
        bindGoalButton(requireView().findViewById(R.id.payments_button),
            CoachGoal.PAYMENTS)

        requireView().findViewById<BrandAwareRoundedButton>(R.id.register_button)
                .setOnClickListener(RegisterClickListener(this))

        presenter.view = this
        // zip pairs by position, so getClientSizeButtons must list buttons in the declaration
        // order of ClientAmount; if the two counts differ, zip drops the extras.
        presenter.amountButtons = getClientSizeButtons()
                .zip(ClientAmount.values()).toMap()
        // Sets the register button's initial state before any button has been tapped.
        presenter.updateRegisterButton()
    }

    override fun isFormValid(): Boolean? {
        return presenter.isFormValid
    }

    override fun disableRegisterButton() {
        val button = requireView().findViewById<BrandAwareRoundedButton>(R.id.register_button)
        button.setDisabled()
    }

    override fun enableRegisterButton() {
        val button = requireView().findViewById<BrandAwareRoundedButton>(R.id.register_button)
        button.setEnabled()
    }

    override fun getSelectedGoals() : Set<CoachGoal> {
        return presenter.selectedGoals
    }

    override fun getSelectedAmount() : ClientAmount {
        return presenter.selectedAmount
    }

    /**
     * Makes the client-size buttons a single choice: any checked change makes this button's amount
     * the selection, and every other mapped button still checked is unchecked. Example: with 0–3
     * checked, tapping 4–10 sets selectedAmount to CLIENTS_4_TILL_10, and the loop unchecks 0–3
     * because its value differs and isChecked is true.
     */
    fun bindClientSizeButton(button: SelectableOutlinedImageButton, amount: ClientAmount) {
        button.setOnCheckedChangeListener {
            val presenter = this.presenter

            presenter.selectedAmount = amount
            // amountButtons is filled in onViewCreated after the listeners are bound, but before
            // any tap can reach this point.
            presenter.amountButtons.forEach {
                if (it.value != presenter.selectedAmount && it.key.isChecked) {
                    it.key.setCheckedState(false)
                }
            }

            presenter.updateRegisterButton()
        }
    }

    /**
     * Goals are independent toggles: checking adds the goal to selectedGoals, unchecking removes
     * it, and the register button is then re-evaluated.
     */
    fun bindGoalButton(button: SelectableOutlinedImageButton, goal: CoachGoal) {
        button.setOnCheckedChangeListener {
            val presenter = this.presenter

            if (it) {
                presenter.selectedGoals.add(goal)
            } else {
                presenter.selectedGoals.remove(goal)
            }
            presenter.updateRegisterButton()
        }
    }

    /**
     * The order 0–3, 4–10, 11–20, 20 or more is what the zip in onViewCreated depends on.
     */
    override fun getClientSizeButtons(): List<SelectableOutlinedImageButton> {
        return listOf<SelectableOutlinedImageButton>(
            requireView().findViewById(R.id.client_size_0_till_3_button),
            requireView().findViewById(R.id.client_size_4_till_10_button),
            requireView().findViewById(R.id.client_size_11_till_20_button),
            requireView().findViewById(R.id.client_size_20_or_more_button)
        )
    }

    /**
     * Keeps the pair mutually exclusive: true checks yes and unchecks no, and false does the
     * reverse.
     */
    override fun setPhysicalLocation(physicalLocation: Boolean) {
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_yes_button)
                .setCheckedState(physicalLocation)
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_no_button)
                .setCheckedState(!physicalLocation)
    }

    companion object
}
