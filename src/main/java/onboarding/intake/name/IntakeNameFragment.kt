/*
 * Collects the user's first name during intake. The field blocks emoji and caps input at 20
 * characters. The trimmed text decides whether shouldShowBottomPadding returns true. Each onResume
 * prefills any stored name, focuses and selects it, shows the keyboard, and registers listeners
 * that refresh the breadcrumb. loadData hides the keyboard, stores the trimmed name beside the
 * existing last name and notifies the listener.
 */
package onboarding.intake.name

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import app.activity.strength.ComponentFactories
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.breadcrumb.BreadCrumbFragment
import app.di.providers.scope.AppComponent
import app.input.CharacterInputFilter
import app.input.FilterType
import app.ui.editor.KeyboardHelper
import velrato.android.virtuagym.pro.vondelgym.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_intake_name.*
import user.profile.UserProfile
import user.profile.view.edittext.onActionDone
import user.profile.view.edittext.onFocusChanged

class IntakeNameFragment : BreadCrumbFragment() {

    @Inject
    lateinit var userDetails: UserProfile
    @Inject
    lateinit var softKeyboardController: KeyboardHelper
    @Inject
    lateinit var firebaseAnalyticsInteractor: AnalyticsTracker

    /**
     * Trimmed, so "  Al " counts as 2 characters and passes the minimum length.
     */
    private val enteredName: String
        get() {
            return name.text.toString().trim()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appComponent = ComponentFactories.getComponent(this) as AppComponent
        appComponent.inject(this)

        setTitle(R.string.intake_name_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_name, null))

        // Block emoji and limit the input to 20 characters
        val filter = CharacterInputFilter(FilterType.NO_EMOJI)
        name.filters = arrayOf<InputFilter>(filter, InputFilter.LengthFilter(20))
    }

    override fun shouldShowBottomPadding(): Boolean {
        val nameLength = enteredName.length
        // Both bounds are inclusive: "A" gives false, while "Ann" and any 2 to 20 character name
        // give true.
        return nameLength >= MINIMUM_NAME_LENGTH && nameLength <= MAXIMUM_NAME_LENGTH
    }

    override fun getBreadCrumb(): ScreenName {
        return ScreenName.INTAKE_NAME
    }

    override fun setupViews() {
        // unused
    }

    override fun loadData() {
        softKeyboardController.hideKeyboard(name.windowToken)
        // Only the first name changes; the stored last name is passed back unchanged.
        userDetails.setName(enteredName, userDetails.lastName)
        listener?.onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // An empty stored first name leaves the field's current text in place.
        if (userDetails.firstName != "") {
            name.setText(userDetails.firstName)
        }

        // Focusing and selecting the text before showing the keyboard lets typing replace a
        // prefilled name at once.
        name?.let {
            it.requestFocus()
            it.selectAll()
            softKeyboardController.showKeyboard(it)
        }

        name.onFocusChanged { selected ->
            if (selected) {
                invalidateBreadCrumb()
            }
        }

        name.onActionDone {
            invalidateBreadCrumb()
        }

        name.addTextChangedListener(NameTextWatcher(this))

        // The listener's onConfirm runs on every resume, before the screen is reported to
        // analytics.
        listener?.onConfirm()
        firebaseAnalyticsInteractor.setCurrentScreen(ScreenName.INTAKE_NAME)
    }

    companion object {
        const val MINIMUM_NAME_LENGTH = 2
        const val MAXIMUM_NAME_LENGTH = 20
    }
}
