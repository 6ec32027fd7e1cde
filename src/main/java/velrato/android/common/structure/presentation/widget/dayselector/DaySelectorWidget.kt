/*
 * Lays out one equal-width toggle per week day and keeps the selection only in the toggles'
 * checked states. selectedDays reads the selection back through each toggle's tag, and
 * setSelectedDays writes it the same way.
 */
package velrato.android.common.structure.presentation.widget.dayselector

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ToggleButton
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * A row of the seven week days (Monday first), each a toggle; the chosen days are
 * Calendar.DAY_OF_WEEK values.
 */
class DaySelectorWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * This order sets the toggles from left to right, whatever the locale's first day of the week.
     */
    private val days = listOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
        Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY)

    init {
        orientation = HORIZONTAL
        // shortWeekdays is indexed by the Calendar constants themselves, so names[day] needs no
        // offset. The names follow the default locale.
        val names = DateFormatSymbols.getInstance().shortWeekdays
        for (day in days) {
            addView(ToggleButton(context).apply {
                textOn = names[day]
                textOff = names[day]
                text = names[day]
                tag = day
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    val selectedDays: Set<Int>
        get() = (0 until childCount).map { getChildAt(it) as ToggleButton }.filter { it.isChecked }.map { it.tag as Int }.toSet()

    fun setSelectedDays(value: Set<Int>) {
        for (i in 0 until childCount) {
            val toggle = getChildAt(i) as ToggleButton
            // Every toggle is set, so days missing from the set become unchecked, and values that
            // match no tag are ignored.
            toggle.isChecked = value.contains(toggle.tag as Int)
        }
    }
}
