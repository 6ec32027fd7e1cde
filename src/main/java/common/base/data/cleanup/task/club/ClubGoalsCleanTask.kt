// Log-out clean task: deletes the club goals.
package common.base.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.db.clubgoal.ClubGoalTable
import app.core.data.cleanup.task.TableCleanTask

class ClubGoalsCleanTask : TableCleanTask() {
    lateinit var clubGoalSchema: ClubGoalTable

    /**
     * Clears the table named by ClubGoalTable through the inherited delete and returns that call's
     * result as the task's count.
     */
    override fun clean(database: SQLiteDatabase): Int =
        delete(database, ClubGoalTable.TABLE_NAME)
}
