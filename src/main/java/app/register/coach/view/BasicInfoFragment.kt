/*
 * Fragment for the coach registration step that collects first name, last name, business name,
 * phone and gender, and acts as the presenter's view. onViewCreated injects the presenter and
 * limits the text fields. It wires the gender icons to fade and to store the choice in the
 * presenter, then sets the next-button listener. The text getters read the fields on every call
 * and so need a live view, while gender is read back from the presenter. Each error method sets an
 * error message on one field.
 */
package app.register.coach.view

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText

import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.virtuagym.pro.vondelgym.R

import app.activity.strength.ComponentFactories
import app.di.providers.scope.AppComponent
import app.input.CharacterInputFilter
import app.input.FilterType
import app.model.Gender
import app.register.coach.presenter.BasicInfoPresenter
import app.register.coach.presenter.BasicInfoPresenter.BasicInfoView
import unnamed.GenderToggleClickListener
import app.res.ids.ViewIds
import app.ui.extensions.inflate
import app.sync.task.view.setUpEditText
import velrato.android.common.structure.insets.addSystemBottomPadding
import javax.inject.Inject

class BasicInfoFragment : Fragment(), BasicInfoView {

    @Inject
    lateinit var presenter: BasicInfoPresenter

    /**
     * requireView throws if this is called before the view exists or after it is destroyed. The
     * field is looked up again on each call rather than cached.
     */
    override val firstName: String
        get() {
            val firstName = requireView().findViewById<TextInputEditText>(ViewIds.first_name)
            return firstName.text.toString()
        }
    override val lastName: String
        get() = requireView().findViewById<EditText>(ViewIds.last_name).text.toString()
    override val gender: Gender
        get() = presenter.gender

    /**
     * Typed as nullable, but it returns the text the field holds, which may be empty.
     */
    override val phone: String?
        get() = requireView().findViewById<EditText>(ViewIds.phone).text.toString()

    override val businessName: String
        get() = requireView().findViewById<EditText>(ViewIds.business_name).text.toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container nothing is inflated and null is returned. In that case onViewCreated
        // never runs, so injection never happens.
        if (container != null) {

          return  container.inflate(R.layout.fragment_register_coach_basic_info)
        }
       return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (ComponentFactories.createFragmentComponent(this) as AppComponent).inject(this)

        view.findViewById<NestedScrollView>(ViewIds.scroll_view).addSystemBottomPadding()

        //Initialize inputs
        val firstName =  view.findViewById<TextInputEditText>(ViewIds.first_name)

        // The filters run in order: the character filter first, then LengthFilter caps the first
        // name at 25 characters. Last name is capped at 35 and business name at 50.
        firstName.filters = arrayOf(
            CharacterInputFilter(FilterType.BUSINESS_CLIENT_NAME),
            InputFilter.LengthFilter(25)
        )
        val lastName = view.findViewById<EditText>(ViewIds.last_name)
        lastName.filters = arrayOf(
            CharacterInputFilter(FilterType.BUSINESS_CLIENT_NAME),
            InputFilter.LengthFilter(35)
        )
        val businessName = view.findViewById<EditText>(ViewIds.business_name)
        businessName.filters = arrayOf(
            CharacterInputFilter(FilterType.BUSINESS),
            InputFilter.LengthFilter(50)
        )
        setUpEditText(firstName)
        setUpEditText(lastName)
        setUpEditText(businessName)



        // The phone field gets no input filters, only the shared edit-text setup.
        val phone = view.findViewById<EditText>(ViewIds.phone)
        setUpEditText(phone)
        //Initialize the ImageViews
        val maleIcon = view.findViewById<ImageView>(ViewIds.male_icon_active)
        val femaleIcon = view.findViewById<ImageView>(ViewIds.female_icon_active)
        val nextButton = view.findViewById<BrandAwareRoundedButton>(ViewIds.next_button)

        //Define the on click listener for male gender image
        maleIcon.setOnClickListener {
            // The tapped icon fades in and the other fades out, so the active one is shown.
            fadeIn(maleIcon)
            fadeOut(femaleIcon)
            // The gender getter returns this value, so the view reports the last icon tapped, or
            // MALE if none has been tapped yet.
            presenter.gender = Gender.MALE
        }

        //Define the on click listener for female gender image
        femaleIcon.setOnClickListener {
            fadeIn(femaleIcon)
            fadeOut(maleIcon)
            presenter.gender = Gender.FEMALE
        }

        nextButton.setOnClickListener(GenderToggleClickListener(2, this))

        //Lastly, set the view for the presenter
        presenter.view = this
    }
    /**
     * Animates alpha to fully opaque over 200 ms. A new alpha animation on the same view cancels a
     * running one, so rapid taps end at the last target.
     */
    fun fadeIn(fadeView: View) {
        fadeView.animate().alpha(1f).duration = 200
    }

    fun fadeOut(fadeView: View) {
        fadeView.animate().alpha(0f).duration = 200
    }

    /**
     * The minimum count is formatted into the message: passing 2 fills 2 into the
     * validate_minimum_required text.
     */
    override fun showFirstNameError(minimumCharacters: Int) {
        val firstName = requireView().findViewById<TextInputEditText>(ViewIds.first_name)
        firstName.error = resources.getString(R.string.validate_minimum_required, minimumCharacters)
    }

    override fun showLastNameError(minimumCharacters: Int) {
        val lastName = requireView().findViewById<EditText>(ViewIds.last_name)
        lastName.error = resources.getString(R.string.validate_minimum_required, minimumCharacters)
    }

    /**
     * Unlike the others, this error takes no count and shows a fixed message.
     */
    override fun showPhoneError() {
        val phone = requireView().findViewById<EditText>(ViewIds.phone)
        phone.error = resources.getString(R.string.valid_phone_for_clients_required)
    }

    override fun showBusinessNameError(minimumCharacters: Int) {
        val businessName = requireView().findViewById<EditText>(ViewIds.business_name)
        businessName.error = resources.getString(R.string.validate_minimum_required, minimumCharacters)
    }

    companion object
}
