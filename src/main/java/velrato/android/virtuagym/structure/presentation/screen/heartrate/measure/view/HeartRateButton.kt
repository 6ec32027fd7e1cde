package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The start/pause button of the measuring screen; faded while it can't be pressed. */
class HeartRateButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    fun enable() {
        isEnabled = true
        alpha = 1f
    }

    fun disable() {
        isEnabled = false
        alpha = 0.5f
    }
}
