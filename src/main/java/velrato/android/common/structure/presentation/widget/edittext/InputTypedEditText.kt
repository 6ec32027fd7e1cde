package velrato.android.common.structure.presentation.widget.edittext

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.input.DoneActionListener
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A text field for one kind of input (e-mail, password, plain text): the kind sets the keyboard,
 * the hint and the error shown under the field. The keyboard's done key goes to [listener].
 */
class InputTypedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the done key is pressed in the field; null ignores it. */
    @JvmField
    var listener: Listener? = null

    val editText: EditText = EditText(context)

    val errorText: TextView = TextView(context)

    /** The kinds set last; the first one names the hint and the error. */
    var types: List<Type> = listOf(Type.TEXT)
        private set

    init {
        orientation = VERTICAL
        editText.id = View.generateViewId()
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setOnEditorActionListener(DoneActionListener(this))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        errorText.visibility = View.GONE
        errorText.setTextColor(0xFFD32F2F.toInt())
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setInputTypes(Type.TEXT)
    }

    fun setInputFilters(filters: Array<InputFilter>) {
        editText.filters = filters
    }

    /** Sets the keyboard of all the given kinds together, and the first kind's hint. */
    fun setInputTypes(vararg types: Type) {
        if (types.isEmpty()) {
            return
        }
        this.types = types.toList()
        editText.inputType = types.fold(0) { flags, type -> flags or type.inputType }
        editText.setHint(types[0].hintRes)
    }

    /** Puts the text in the field (through its filters) with the cursor at its end. */
    fun setInputText(text: String?) {
        editText.setText(text ?: "")
        editText.setSelection(editText.text.length)
    }

    fun getInputText(): String = editText.text.toString()

    fun setOnActionDoneListener(action: () -> Unit) {
        listener = object : Listener {
            override fun onDone() {
                action()
            }
        }
    }

    /** Shows the error of the field's kind under it. */
    fun showError() {
        showError(context.getString(types[0].errorRes))
    }

    fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
        editText.isActivated = true
    }

    fun hideError() {
        errorText.text = ""
        errorText.visibility = View.GONE
        editText.isActivated = false
    }

    fun isErrorShown(): Boolean = errorText.visibility == View.VISIBLE

    interface Listener {
        fun onDone()
    }

    enum class Type(val inputType: Int, @StringRes val hintRes: Int, @StringRes val errorRes: Int) {
        TEXT(InputType.TYPE_CLASS_TEXT, R.string.input_typed_hint_text, R.string.input_typed_error_text),
        EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                R.string.access_email_hint, R.string.input_typed_error_email),
        PASSWORD(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
                R.string.access_password_hint, R.string.input_typed_error_password)
    }
}
