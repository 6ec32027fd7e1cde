package app.history.data

import android.database.sqlite.SQLiteDatabase
import app.model.CursorMapper

/**
 * Reads the workout history: runs a query over the plan instances (joined with their plan
 * definitions) and turns each row into a [WorkoutHistoryItem] through the mapper (the plan cursor
 * mapper, which reads _id, plan_inst_id, start_date, end_date and the plan's name and thumbnail).
 */
class WorkoutHistoryRepository {

    lateinit var database: SQLiteDatabase
    lateinit var mapper: CursorMapper<WorkoutHistoryItem>

    /**
     * Runs the statement with its selection arguments bound to the ? placeholders and maps every
     * row, in the order the statement returns them.
     */
    fun query(sql: String, vararg args: String): List<WorkoutHistoryItem> {
        val items = ArrayList<WorkoutHistoryItem>()
        database.rawQuery(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                items.add(mapper.fromCursor(cursor))
            }
        }
        return items
    }
}
