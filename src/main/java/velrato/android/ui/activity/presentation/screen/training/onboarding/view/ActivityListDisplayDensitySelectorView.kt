// Lets the user pick how densely the activity lists show an activity: the compact row or the row with its sets.
package velrato.android.ui.activity.presentation.screen.training.onboarding.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.activity.item.ItemType
import app.display.DisplayDensityInteractor
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.virtuagym.pro.vondelgym.R

class ActivityListDisplayDensitySelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told when the user starts and ends touching the selector, and which density was picked. */
    interface DensityListener {
        fun onDensitySelectionStarted()
        fun onDensitySelectionEnded()
        fun onDisplayDensitySelected(displayDensity: ItemType)
    }

    /** The same events under the settings screen's names: the switch is enabled while touched. */
    interface Listener {
        fun enableSwitch()
        fun disableSwitch()
        fun onDisplayDensitySelected(displayDensity: ItemType)
    }

    var listener: DensityListener? = null
    private var switchListener: Listener? = null

    private val interactor = DisplayDensityInteractor()
    private val group = RadioGroup(context)
    private val compactOption = RadioButton(context)
    private val advancedOption = RadioButton(context)

    /** The density shown as selected; the stored one, or the compact row when none is stored. */
    var displayDensity: DisplayDensity = interactor.density ?: ItemType.DEFAULT
        private set

    init {
        orientation = VERTICAL
        compactOption.id = R.id.display_density_compact
        compactOption.setText(R.string.display_density_compact)
        advancedOption.id = R.id.display_density_advanced
        advancedOption.setText(R.string.display_density_advanced)
        group.addView(compactOption)
        group.addView(advancedOption)
        addView(group)
        showSelection()
        group.setOnCheckedChangeListener { _, checkedId ->
            val selected = if (checkedId == R.id.display_density_advanced) ItemType.ADVANCED else ItemType.DEFAULT
            if (selected != displayDensity) {
                displayDensity = selected
                listener?.onDisplayDensitySelected(selected)
                switchListener?.onDisplayDensitySelected(selected)
            }
        }
    }

    fun setListener(listener: Listener) {
        switchListener = listener
    }

    /** Shows the density that is stored now, for example after it changed on another screen. */
    fun updateDisplayDensity() {
        displayDensity = interactor.density ?: ItemType.DEFAULT
        showSelection()
    }

    private fun showSelection() {
        group.check(if (displayDensity == ItemType.ADVANCED) R.id.display_density_advanced else R.id.display_density_compact)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onDensitySelectionStarted()
                switchListener?.enableSwitch()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onDensitySelectionEnded()
                switchListener?.disableSwitch()
            }
        }
        return false
    }
}
