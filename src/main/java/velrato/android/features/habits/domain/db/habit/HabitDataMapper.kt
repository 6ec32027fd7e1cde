// Stores a habit's settings in the habit table.
package velrato.android.features.habits.domain.db.habit

import app.habit.calendar.data.HabitCountInteractor
import app.habit.model.Habit
import app.units.Timestamp
import rx.Observable

class HabitDataMapper {

    /** Stores the habit, marked changed now for the next sync; emits the stored habit. */
    fun update(habit: Habit): Observable<Habit> {
        habit.dirty = true
        habit.modified = Timestamp.now()
        return HabitCountInteractor().replace(listOf(habit)).toObservable().map { habit }
    }
}
