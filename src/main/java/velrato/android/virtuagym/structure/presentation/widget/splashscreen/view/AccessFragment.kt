package velrato.android.virtuagym.structure.presentation.widget.splashscreen.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.indicator.IndicatorFragment
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * The front of an access screen: the carousel's pages of a title, a subtitle and a background
 * (with its page indicator), which turn every few seconds, with buttons to log in or sign up.
 * Either button opens the e-mail form; its button hands the e-mail and password to the listener. The host fills the menus and sets the listener,
 * then calls initialize.
 */
class AccessFragment : Fragment() {

    enum class State { INITIAL, LOGIN, SIGNUP }

    interface Listener {
        fun onStateChanged(currentState: State)

        fun onLoginRequested(email: String, password: String)

        fun onSignUpRequested(email: String, password: String)
    }

    val menuTitles: MutableList<String> = mutableListOf()
    val menuSubtitles: MutableList<String> = mutableListOf()
    val menuBackgrounds: MutableList<Drawable> = mutableListOf()
    var listener: Listener? = null
    var state: State = State.INITIAL
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_access, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.login_button).setOnClickListener { changeState(State.LOGIN) }
        view.findViewById<Button>(R.id.sign_up_button).setOnClickListener { changeState(State.SIGNUP) }
        view.findViewById<Button>(R.id.primary_button).setOnClickListener { submit() }
        showState()
    }

    /**
     * Shows the pages in the carousel, which turns them itself: one page a title, on its background
     * (a plain one where the host gave none).
     */
    fun initialize() {
        val carousel = IndicatorFragment()
        carousel.titles = menuTitles
        carousel.subtitles = menuSubtitles
        carousel.drawables = menuTitles.indices.map {
            menuBackgrounds.getOrNull(it) ?: ColorDrawable(ContextCompat.getColor(requireContext(), R.color.access_page_background))
        }
        childFragmentManager.beginTransaction().replace(R.id.carousel_fragment_holder, carousel).commitNow()
    }

    /** From the e-mail form back to the pages; the host leaves the screen when already there. */
    fun navigateBack() {
        changeState(State.INITIAL)
    }

    private fun changeState(newState: State) {
        state = newState
        showState()
        listener?.onStateChanged(newState)
    }

    private fun showState() {
        val view = view ?: return
        val initial = state == State.INITIAL
        view.findViewById<View>(R.id.buttons_holder).visibility = if (initial) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.email_access_form).visibility = if (initial) View.GONE else View.VISIBLE
        view.findViewById<Button>(R.id.primary_button).setText(
                if (state == State.SIGNUP) R.string.access_sign_up else R.string.access_log_in)
    }

    private fun submit() {
        val view = view ?: return
        val email = view.findViewById<EditText>(R.id.email_edit_text).text.toString().trim()
        val password = view.findViewById<EditText>(R.id.password_edit_text).text.toString()
        when (state) {
            State.LOGIN -> listener?.onLoginRequested(email, password)
            State.SIGNUP -> listener?.onSignUpRequested(email, password)
            State.INITIAL -> Unit
        }
    }
}
