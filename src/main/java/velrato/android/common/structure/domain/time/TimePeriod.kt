// A span of time from its start to its end.
package velrato.android.common.structure.domain.time

import app.units.Timestamp

class TimePeriod(val start: Timestamp, val end: Timestamp) {

    companion object {
        /** The current week. */
        @JvmStatic
        fun currentPeriod(): TimePeriod {
            val now = Timestamp.now()
            return TimePeriod(now.startOfWeek(), now.endOfWeek())
        }
    }
}
