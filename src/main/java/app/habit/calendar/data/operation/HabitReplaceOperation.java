package app.habit.calendar.data.operation;

import android.content.ContentValues;

import java.util.List;

import app.database.operation.TransactionalCountOperation;
import app.habit.calendar.data.HabitCalendarTable;
import app.habit.calendar.data.HabitMapper;
import app.habit.model.Habit;

/**
 * Writes the given habits in one transaction: a stored habit (one with a local id) overwrites its
 * row, a new one is inserted and gets the new row's id. Emits how many rows were written.
 */
public final class HabitReplaceOperation extends TransactionalCountOperation {
    public final List<Habit> habits;
    public final HabitMapper mapper = new HabitMapper();

    public HabitReplaceOperation(List<Habit> habits) {
        this.habits = habits;
    }

    @Override
    public int computeCount() {
        int written = 0;
        for (Habit habit : habits) {
            ContentValues values = mapper.toContentValues(habit);
            if (habit.id != null) {
                written += database.update(HabitCalendarTable.TABLE_NAME, values,
                        buildIdSelection(HabitCalendarTable.ID, habit.id), toSelectionArgs(habit.id));
            } else {
                long rowId = database.insert(HabitCalendarTable.TABLE_NAME, null, values);
                if (rowId != -1L) {
                    habit.id = Long.valueOf(rowId);
                    written++;
                }
            }
        }
        return written;
    }
}
