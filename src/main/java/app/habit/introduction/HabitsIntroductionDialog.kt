// The habits' introduction, shown once on the my plan tab: its positive answer starts the default
// habits (the listener does), the negative one closes it.
package app.habit.introduction

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog.base.BaseDialog
import velrato.android.virtuagym.pro.vondelgym.R

class HabitsIntroductionDialog(private val listener: BaseDialog.Listener? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.habits_introduction_title)
            .setMessage(R.string.habits_introduction_text)
            .setPositiveButton(R.string.habits_introduction_start, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { listener?.onPositiveClick(dialog) ?: dismiss() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { listener?.onNegativeClick(dialog) ?: dismiss() }
        }
        return dialog
    }
}
