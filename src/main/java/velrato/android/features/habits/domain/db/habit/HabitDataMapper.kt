// Stores a habit's settings in the habit table.
package velrato.android.features.habits.domain.db.habit

import app.habit.calendar.data.HabitCalendarTable
import app.habit.calendar.data.HabitCountInteractor
import app.habit.calendar.data.HabitMapper
import app.habit.model.Habit
import app.units.Timestamp
import rx.Observable
import velrato.android.virtuagym.Virtuagym

class HabitDataMapper {

    /**
     * Stores the habit over the member's stored habit of its type (which keeps its row, remote id,
     * start and completion marks), or as a new one where there is none; marked changed now for the
     * next sync; emits the stored habit.
     */
    fun update(habit: Habit): Observable<Habit> = Observable.defer {
        Virtuagym.db.readableDatabase.query(HabitCalendarTable.TABLE_NAME, null,
            "${HabitCalendarTable.USER_ID} = ? AND ${HabitCalendarTable.TYPE} = ?", arrayOf(habit.userId.toString(), habit.typeValue),
            null, null, "${HabitCalendarTable.CREATED} DESC", "1").use { cursor ->
            if (cursor.moveToFirst()) {
                val stored = HabitMapper().fromCursor(cursor)
                habit.id = stored.id
                habit.remoteId = stored.remoteId
                habit.created = stored.created
                habit.lastDayCompleted = stored.lastDayCompleted
                habit.lastWeekCompleted = stored.lastWeekCompleted
            }
        }
        habit.dirty = true
        habit.modified = Timestamp.now()
        HabitCountInteractor().replace(listOf(habit)).toObservable().map { habit }
    }
}
