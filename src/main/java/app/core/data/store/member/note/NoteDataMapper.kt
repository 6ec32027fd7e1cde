// Reads and writes the coach's notes on members (the member notes table).
package app.core.data.store.member.note

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.tableExists
import app.ralvadex.RalvaDex
import app.ralvadex.RalvaDexMapper
import app.ralvadex.RalvaDexTable
import velrato.android.virtuagym.Virtuagym

class NoteDataMapper {

    @JvmField
    var mapper = RalvaDexMapper()

    fun deleteAll(database: SQLiteDatabase): Int =
        if (tableExists(database, RalvaDexTable.TABLE_NAME)) database.delete(RalvaDexTable.TABLE_NAME, "1", null) else 0

    private fun database(): SQLiteDatabase = Virtuagym.db.writableDatabase.also { RalvaDexTable().onCreate(it) }

    private fun query(selection: String, arguments: Array<String>): List<RalvaDex> =
        database().query(RalvaDexTable.TABLE_NAME, null, selection, arguments, null, null, "timestamp DESC, _id DESC").use { cursor ->
            val notes = ArrayList<RalvaDex>()
            while (cursor.moveToNext()) {
                notes.add(mapper.fromCursor(cursor) as RalvaDex)
            }
            notes
        }

    /** The member's notes not deleted, newest first; only those of the type (technical value) when one is given. */
    fun findNotes(memberId: Long, type: String?): List<RalvaDex> =
        if (type == null) query("member_id = ? AND deleted = 0", arrayOf(memberId.toString()))
        else query("member_id = ? AND deleted = 0 AND note_type = ?", arrayOf(memberId.toString(), type))

    /** The member's notes changed here and not yet sent (new, edited or deleted ones). */
    fun findDirty(memberId: Long): List<RalvaDex> = query("member_id = ? AND dirty = 1", arrayOf(memberId.toString()))

    fun findByLocalId(localId: Long): RalvaDex? = query("_id = ?", arrayOf(localId.toString())).firstOrNull()

    private fun values(note: RalvaDex): ContentValues = ContentValues().apply {
        put("note_id", note.noteId)
        put("local_member_id", note.localMemberId)
        put("member_id", note.memberId)
        put("club_id", note.clubId)
        put("timestamp", note.timestampCreated?.millis)
        put("note_text", note.noteText)
        put("note_type", note.noteType)
        put("from_user_avatar", note.fromUserAvatar)
        put("from_user_name", note.fromUserName)
        put("from_user_id", note.fromUserId)
        put("modified", note.timestampModified.millis)
        put("deleted", if (note.deleted) 1 else 0)
        put("dirty", if (note.dirty) 1 else 0)
    }

    /** Writes the note: a new row when it has no row id yet (which it then gets), else its row. */
    fun save(note: RalvaDex): Long {
        val id = note.id
        return if (id == null) {
            database().insert(RalvaDexTable.TABLE_NAME, null, values(note)).also { note.id = it }
        } else {
            database().update(RalvaDexTable.TABLE_NAME, values(note), "_id = ?", arrayOf(id.toString()))
            id
        }
    }

    /** Marks the note deleted and not yet sent; a note the server never had is removed at once. */
    fun markDeleted(localId: Long): Int {
        val note = findByLocalId(localId) ?: return 0
        if (note.noteId == null) {
            return remove(localId)
        }
        val values = ContentValues().apply {
            put("deleted", 1)
            put("dirty", 1)
        }
        return database().update(RalvaDexTable.TABLE_NAME, values, "_id = ?", arrayOf(localId.toString()))
    }

    fun remove(localId: Long): Int = database().delete(RalvaDexTable.TABLE_NAME, "_id = ?", arrayOf(localId.toString()))

    /** The note was sent: it keeps the server's id and is no longer dirty. */
    fun markSent(localId: Long, noteId: Long): Int {
        val values = ContentValues().apply {
            put("note_id", noteId)
            put("dirty", 0)
        }
        return database().update(RalvaDexTable.TABLE_NAME, values, "_id = ?", arrayOf(localId.toString()))
    }

    /**
     * Stores the member's notes as the server sent them: a synced note keeps its row (so a note shown
     * keeps its local id), the synced rows the server no longer has go, the rows changed here and not
     * yet sent stay; deleted notes are not kept.
     */
    fun storeDownloaded(memberId: Long, downloaded: List<RalvaDex>): Int {
        val database = database()
        database.beginTransaction()
        try {
            val pending = findDirty(memberId).mapNotNull { it.noteId }.toSet()
            val kept = ArrayList<String>()
            for (note in downloaded) {
                if (note.deleted || pending.contains(note.noteId ?: -1L)) continue
                val noteId = note.noteId.toString()
                if (database.update(RalvaDexTable.TABLE_NAME, values(note), "member_id = ? AND note_id = ? AND dirty = 0",
                        arrayOf(memberId.toString(), noteId)) == 0) {
                    database.insert(RalvaDexTable.TABLE_NAME, null, values(note))
                }
                kept.add(noteId)
            }
            database.delete(RalvaDexTable.TABLE_NAME, "member_id = ? AND dirty = 0 AND note_id NOT IN (" +
                    kept.joinToString(",") { "?" } + ")", arrayOf(memberId.toString()) + kept)
            database.setTransactionSuccessful()
            return kept.size
        } finally {
            database.endTransaction()
        }
    }
}
