package onboarding.intake.name

import android.text.Editable
import android.text.TextWatcher

/** Each change of the entered name has the intake check the step again (its button). */
class NameTextWatcher(private val fragment: IntakeNameFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.invalidateBreadCrumb()
    }
}
