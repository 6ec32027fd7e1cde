package app.ui.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.activity.strength.ComponentFactories
import app.res.ids.ViewIds
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOutToGone
import app.ui.extensions.inflate
import velrato.android.common.structure.presentation.widget.button.BrandAwareFlatButton
import velrato.android.virtuagym.pro.vondelgym.R

abstract class BaseDialogFragment : Fragment() {

    /**
     * Looked up on each access, so it is only usable between onCreateView and onDestroyView.
     */
    val dialogView: ConstraintLayout
        get() = requireView().findViewById(ViewIds.custom_dialog)

    /**
     * Must be set through setListener before any button is clicked or hide() finishes, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun inject() {
        ComponentFactories.createFragmentComponent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates into the container only when one is given; without a container the fragment has
        // no view and every requireView() call below throws.
        container?.apply {
            return inflate(R.layout.fragment_dialog_base)
        }

        return null
    }

    /**
     * Injection and the outside-field click handler run once the view exists, because both rely on
     * the fragment's view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inject()

        initOutsideField()
    }

    private fun initOutsideField() {
        // By default a tap outside the dialog starts the hide animation, which ends in
        // dialogClosed().
        requireView().findViewById<RelativeLayout>(ViewIds.outside_touch_field).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hide()
            }
        })
    }

    /**
     * Returns the listener that receives the button clicks and the close callback.
     */
    fun getListener(): Listener {
        return listener
    }

    /**
     * Method to set the dialog listener.
     *
     * @param listener The listener that receives the button clicks and is called when the dialog is closed.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Show a positive button.
     *
     * @param buttonText  The display text of the button.
     * @param extraAction An action to execute when our button is clicked, after the listener is
     * notified
     */
    fun setPositiveButton(buttonText: String, extraAction: () -> Unit) {
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.positive_button).visibility = View.VISIBLE
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.positive_button).text = buttonText
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.positive_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener is notified before extraAction runs, so extraAction sees any state
                // the listener changed.
                listener.onPositiveClicked()
                extraAction()
            }
        })
    }

    /**
     * Show a negative button.
     *
     * @param buttonText  The display text of the button.
     * @param extraAction An action to execute when our button is clicked, after the listener is
     * notified
     */
    fun setNegativeButton(buttonText: String, extraAction: () -> Unit) {
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.negative_button).visibility = View.VISIBLE
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.negative_button).text = buttonText
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.negative_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener.onNegativeClicked()
                extraAction()
            }
        })
    }

    /**
     * Set dialog title.
     */
    fun setTitle(@StringRes titleRes: Int) {
        requireView().findViewById<TextView>(ViewIds.title).setText(titleRes)
    }

    /**
     * Overload of the set title method, using a String instead of an Int.
     *
     * @param titleText The text that will be displayed as the title.
     */
    fun setTitle(titleText: String) {
        requireView().findViewById<TextView>(ViewIds.title).text = titleText
    }


    /**
     * Show a neutral button.
     *
     * @param buttonText  The display text of the button.
     * @param extraAction An action to execute when our button is clicked, after the listener is
     * notified
     */
    fun setNeutralButton(buttonText: String, extraAction:() -> Unit) {
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.neutral_button).visibility = View.VISIBLE
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.neutral_button).text = buttonText
        requireView().findViewById<BrandAwareFlatButton>(ViewIds.neutral_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener.onNeutralClicked()
                extraAction()
            }
        })
    }

    interface Listener {
        /**
         * Callback for when the positive button is clicked.
         */
        fun onPositiveClicked()

        /**
         * Callback for when the negative button is clicked.
         */
        fun onNegativeClicked()

        /**
         * Callback for when the neutral button is clicked.
         */
        fun onNeutralClicked()

        /**
         * Callback for when the dialog fully closes.
         */
        fun dialogClosed()
    }

    /**
     * Replaces the click listener of the outside field, which closes the dialog by default.
     *
     * @param action The action handed to the new click listener.
     */
    fun setOutsideFieldListener(action: () -> Unit) {

        requireView().findViewById<RelativeLayout>(ViewIds.outside_touch_field).setOnClickListener(ActionClickListener(action))
    }

    /**
     * The action is held but never invoked, so a click on the outside field after
     * setOutsideFieldListener only stops the default hide().
     */
    private class ActionClickListener internal constructor(private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            // Consumes the click without running the action.
        }
    }

    /**
     * The content view is added first so it gets ConstraintLayout params, which the cast below
     * needs; it is then placed between the title and the neutral button.
     */
    fun setContentView(contentView: View) {
        dialogView.addView(contentView)
        // Throws ClassCastException if the added view's params are not
        // ConstraintLayout.LayoutParams.
        val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = requireView().findViewById<TextView>(ViewIds.title).id
        layoutParams.bottomToTop = requireView().findViewById<BrandAwareFlatButton>(ViewIds.neutral_button).id
        contentView.layoutParams = layoutParams
    }

    /**
     * Show the dialog with an animation.
     */
    fun show() {
        requireView().findViewById<View>(ViewIds.outside_touch_field).fadeIn()

        // Scales from 0 to full size around the dialog's centre; the 1.2 overshoot briefly grows
        // past full size before settling over 400 ms.
        val animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.interpolator = OvershootInterpolator(1.2f)
        animation.duration = SHOW_ANIMATION_DURATION_MILLIS
        // Keeps the final frame applied after the animation ends, so the dialog stays at full
        // scale.
        animation.fillAfter = true
        dialogView.animation = animation
        animation.start()
    }

    /**
     * Hide the dialog with an animation and remove it from the user's view.
     */
    fun hide() {
        // Clears any running show animation first so the shrink starts from the dialog's current
        // state instead of fighting the overshoot.
        dialogView.clearAnimation()

        val outsideTouchField = requireView().findViewById<RelativeLayout>(ViewIds.outside_touch_field)
        outsideTouchField.fadeOutToGone(HIDE_ANIMATION_DURATION_MILLIS)

        // Shrinks from full size to 75% around the centre over 150 ms; fillAfter keeps the shrunk
        // frame until onAnimationEnd clears it.
        val animation = ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = HIDE_ANIMATION_DURATION_MILLIS
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // The listener is only told the dialog closed once the shrink animation ends, after
            // the outside field is set to GONE.
            override fun onAnimationEnd(animation: Animation) {
                dialogView.clearAnimation()
                requireView().findViewById<RelativeLayout>(ViewIds.outside_touch_field).visibility = View.GONE

                listener.dialogClosed()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        dialogView.animation = animation
        animation.start()
    }


    companion object {

        /**
         * Showing takes longer than hiding (400 ms vs 150 ms); hide() also uses the shorter value
         * for the outside-field fade.
         */
        const val SHOW_ANIMATION_DURATION_MILLIS = 400L
        const val HIDE_ANIMATION_DURATION_MILLIS = 150L
    }

}
