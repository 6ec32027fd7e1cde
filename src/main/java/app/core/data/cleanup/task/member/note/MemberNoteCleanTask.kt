// Log-out clean task (coaches): deletes the stored notes on members.
package app.core.data.cleanup.task.member.note

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.core.data.store.member.note.NoteDataMapper

class MemberNoteCleanTask : TableCleanTask() {
    lateinit var noteDataMapper: NoteDataMapper

    override fun clean(database: SQLiteDatabase): Int = noteDataMapper.deleteAll(database)
}
