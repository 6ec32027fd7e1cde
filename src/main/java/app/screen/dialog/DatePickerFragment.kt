// Dialog that lets the user pick a day (today by default) and hands the chosen day to its listener as a timestamp.
package app.screen.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface OnDateSetListener {
        /** The picked day at midnight, device time zone, in milliseconds. */
        fun onDateSet(dateTimestamp: Long)
    }

    var listener: OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        return DatePickerDialog(
            requireContext(), this,
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
    }

    override fun onDateSet(view: android.widget.DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance()
        picked.clear()
        picked.set(year, month, dayOfMonth)
        listener?.onDateSet(picked.timeInMillis)
    }
}
