/*
 * Inflates its layout and lets RoundedCornersAttributesReader fill the public fields from the
 * styled attributes. It then copies those fields once into the title, the mandatory label, the
 * info icon and the field. Changing the title, hint or colour fields after construction does
 * nothing on screen. The dialog factory comes from the activity's component, and taps on the info
 * icon go to InfoClickHandler.
 */
package velrato.android.common.structure.presentation.widget.edittext

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.injection.Injector
import app.dialog.DialogFactory
import app.input.InfoClickHandler
import app.input.RoundedCornersAttributesReader
import app.res.color.DimenRes
import app.ui.extensions.withStyledAttributes
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A text input in a box with rounded corners, with a title above it (and "mandatory" beside the
 * title when set); an info icon shows the info text in a dialog.
 */
class RoundedCornersInputEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Set only when the context is a FragmentActivity. Otherwise it stays uninitialised, and
     * reading it throws.
     */
    lateinit var dialogFactory: DialogFactory

    @JvmField var titleText: String? = null
    @JvmField var titleTextColor: Int = 0
    @JvmField var infoText: String? = null
    @JvmField var hintText: String? = null
    @JvmField var mandatoryText: String? = null
    @JvmField var inputTextColor: Int = 0
    @JvmField var inputHintTextColor: Int = 0
    @JvmField var inputBackgroundColor: Int = 0

    val editText: EditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_rounded_corners_input, this, true)
        editText = findViewById(R.id.rounded_input)
        // Runs before the views below are set up, so they see the attribute values rather than the
        // defaults.
        attrs.withStyledAttributes(context, R.styleable.RoundedCornersInputEditText, RoundedCornersAttributesReader(this))
        (context as? FragmentActivity)?.let { dialogFactory = Injector.activityComponent(it).dialogFactory() }

        findViewById<TextView>(R.id.rounded_input_title).apply {
            text = titleText
            setTextColor(titleTextColor)
            // A null or empty title removes the title view from the layout rather than leaving an
            // empty line.
            visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.rounded_input_mandatory).apply {
            text = mandatoryText
            visibility = if (mandatoryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.rounded_input_info).apply {
            // Without info text the icon is hidden, though its click listener is still attached.
            visibility = if (infoText.isNullOrEmpty()) View.GONE else View.VISIBLE
            val handler = InfoClickHandler(this@RoundedCornersInputEditText)
            setOnClickListener { handler.invoke(it) }
        }
        editText.hint = hintText
        editText.setTextColor(inputTextColor)
        editText.setHintTextColor(inputHintTextColor)
        // Replaces the field's background with a rounded box in the shared item corner radius. An
        // inputBackgroundColor still at 0 makes the box transparent.
        editText.background = GradientDrawable().apply {
            setColor(inputBackgroundColor)
            cornerRadius = resources.getDimension(DimenRes.items_corner_radius)
        }
    }

    /**
     * Holds no state of its own: it reads and writes the EditText each time.
     */
    var text: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)
}
