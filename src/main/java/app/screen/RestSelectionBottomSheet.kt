/*
 * Bottom sheet that lets the user step a rest time in 5-second increments between 0 and 180 and
 * reports each change to the host. The host context must implement RestSelectionListener, since
 * onAttach casts it. The arrows update the timer text and call onRestTimeChanged, and the
 * apply-to-all button calls onApplyToAllChanged and hides itself. OK only dismisses the sheet, and
 * every new instance starts at 0 seconds.
 */
package app.screen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.injection.Injector
import app.ui.view.extensions.setHapticClick
import app.ui.extensions.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Bottom sheet to select a duration in seconds
 */
class RestSelectionBottomSheet : BottomSheetDialogFragment() {

    // Current displayed timer in seconds
    private var seconds = 0
    /**
     * Set once the apply-to-all button is tapped; if it is already true when the view is created,
     * the button is shown.
     */
    private var applyToAll = false
    private var listener: RestSelectionListener? = null

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host does not implement RestSelectionListener.
        listener = context as RestSelectionListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_activity_rest_selection_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Injector.inject(this)

        requireView().findViewById<BrandAwareImageView>(R.id.arrow_forward).setOnClickListener {
            // The clamp holds forward steps at the cap: 175 goes to 180, and 180 stays at 180.
            seconds += 5

            if (seconds > 180) {
                // max 3 minutes
                seconds = 180
            }

            requireView().findViewById<TextView>(R.id.timer).text = getFormattedTime()
            listener?.onRestTimeChanged(seconds)
        }

        // Registers the forward arrow again through setHapticClick with the same step logic, an
        // interval of 120 and repetition on long press.
        requireView().findViewById<BrandAwareImageView>(R.id.arrow_forward).apply {
            this.setHapticClick(
                block = {
                    seconds += 5

                    if (seconds > 180) {
                        // max 3 minutes
                        seconds = 180
                    }

                    requireView().findViewById<TextView>(R.id.timer).text = getFormattedTime()
                    listener?.onRestTimeChanged(seconds)
                },
                interval = 120,
                repeatOnLongPress = true
            )
        }

        requireView().findViewById<BrandAwareImageView>(R.id.arrow_backward).setOnClickListener {
            // Seconds only moves in steps of 5 from 0, so this guard keeps it at 0 instead of
            // going to -5.
            if (seconds > 0) {
                // no negative values
                seconds -= 5
            }

            requireView().findViewById<TextView>(R.id.timer).text = getFormattedTime()
            listener?.onRestTimeChanged(seconds)
        }

        requireView().findViewById<BrandAwareImageView>(R.id.arrow_backward).apply {
            this.setHapticClick(
                block = {
                    if (seconds > 0) {
                        // no negative values
                        seconds -= 5
                    }

                    requireView().findViewById<TextView>(R.id.timer).text = getFormattedTime()
                    listener?.onRestTimeChanged(seconds)
                },
                interval = 120,
                repeatOnLongPress = true
            )
        }

        // Changes have already gone to the listener as they happened, so OK only closes the sheet.
        requireView().findViewById<BrandAwareRoundedButton>(R.id.ok_button).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<BrandAwareTextView>(R.id.apply_to_all_text_button)
            .setOnClickListener {
                applyToAll = true
                // Sends the current seconds value, then hides the button, so it can be tapped once
                // per view.
                listener?.onApplyToAllChanged(seconds)

                requireView().findViewById<BrandAwareTextView>(R.id.apply_to_all_text_button).visibility =
                    View.GONE
            }

        // Shows the starting value before any tap, for example 0:00.
        requireView().findViewById<TextView>(R.id.timer).text = getFormattedTime()

        if (applyToAll) {
            requireView().findViewById<BrandAwareTextView>(R.id.apply_to_all_text_button).show()
        }

        // Hands the created view on to the base fragment.
        super.onViewCreated(view, savedInstanceState)
    }

    private fun getFormattedTime(): CharSequence {
        // Example: 125 seconds gives minutes 2 and seconds 5, formatted as 2:05, and 180 gives
        // 3:00; the local seconds shadows the field.
        val minutes = seconds / 60
        val seconds = seconds % 60

        return "$minutes:${String.format("%02d", seconds)}"
    }

    /**
     * onRestTimeChanged fires on every step, and onApplyToAllChanged fires only from the
     * apply-to-all button.
     */
    interface RestSelectionListener {
        fun onRestTimeChanged(seconds: Int)
        fun onApplyToAllChanged(seconds: Int)
    }
}
