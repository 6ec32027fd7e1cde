package app.habit.repository;

import android.content.ContentValues;

import app.habit.model.Habit;

/**
 * Turns a habit into the column values of its row in the habit table.
 */
public interface HabitEntityMapper {
    ContentValues toContentValues(Habit habit);
}
