package app.ui.listeners

import android.database.Cursor

import app.model.CursorMapper

/** Maps the row the cursor is on with the mapper, as a function of the cursor. */
class CursorMapperAdapter<T>(private val mapper: CursorMapper<T>) : (Cursor) -> T? {
    override fun invoke(cursor: Cursor): T? = mapper.fromCursor(cursor)
}
