// Sets up a form field of the coach registration: the error it shows goes once the field is edited again.
package app.sync.task.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun setUpEditText(editText: EditText) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            editText.error = null
        }
    })
}
