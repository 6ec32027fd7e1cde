package app.units

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The day a screen plans for, handed between screens as a local date string ("yyyy-MM-dd", the
 * navigator's extra_selected_date): turns it back into the [Timestamp] of that day.
 */
class AccessPeriod {

    companion object {
        /** The day of [selectedDate]; today when the screen was opened without one. */
        fun toAccessPeriod(selectedDate: String?): Timestamp {
            val date = if (selectedDate.isNullOrEmpty()) null else SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(selectedDate)
            return if (date == null) Timestamp.today() else Timestamp(date.time)
        }
    }
}
