// A checkable outlined button with an icon and a label (the coach survey's choices): a tap toggles it and tells the listener.
package velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class SelectableOutlinedImageButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    var isChecked = false
        private set

    private var listener: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener {
            setCheckedState(!isChecked)
            listener?.invoke(isChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    /** Checks or unchecks the button without telling the listener (which hears of taps only). */
    fun setCheckedState(checked: Boolean) {
        isChecked = checked
        isSelected = checked
        alpha = if (checked) 1f else 0.6f
    }
}
