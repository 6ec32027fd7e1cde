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
            // a downloaded habit (no local id) replaces the row that holds its remote id
            int replaced = habit.id == null && habit.remoteId != null ? database.update(HabitCalendarTable.TABLE_NAME,
                    values, HabitCalendarTable.REMOTE_ID + " = ?", new String[]{habit.remoteId}) : 0;
            if (replaced > 0) {
                written += replaced;
            } else if (habit.id != null) {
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
