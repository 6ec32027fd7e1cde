// Writes the coach's notes on members (the member notes table).
package app.core.data.store.member.note

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.tableExists
import app.ralvadex.RalvaDexTable

class NoteDataMapper {

    fun deleteAll(database: SQLiteDatabase): Int =
        if (tableExists(database, RalvaDexTable.TABLE_NAME)) database.delete(RalvaDexTable.TABLE_NAME, "1", null) else 0
}
