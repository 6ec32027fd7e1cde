// Reads and updates the social updates stored in the rentator table.
package velrato.android.common.structure.domain.db.rentator

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.database.MapEntitiesFunction
import app.db.rentator.RentaTorTable
import app.rentator.RentaTor
import app.rentator.RentaTorMapper
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.structure.domain.api.rentator.jsonmodel.ActivityPreview
import velrato.android.virtuagym.Virtuagym
import rx.Observable
import velrato.android.common.structure.data.db.QueryBuilder
import velrato.android.common.structure.data.rx.ResultMapper

/**
 * The database is fetched through this function each time it is needed, not once at construction,
 * so every method works on the current writable database; findById passes the function itself to
 * QueryBuilder.
 */
class RentaTorRepository(private val database: () -> SQLiteDatabase = { Virtuagym.db.writableDatabase }) {

    // Must be set before findById or findStream is called, or Kotlin throws
    // UninitializedPropertyAccessException; updateCounts and replaceStream do not use it.
    lateinit var mapper: RentaTorMapper

    /** The stored update with this local row id; an error when there is none. */
    fun findById(id: Int): Observable<RentaTor> = QueryBuilder(database)
            .append("FROM", RentaTorTable.TABLE)
            .append("WHERE", RentaTorTable.ID)
            .equalTo(id)
            .observe()
            .map(MapEntitiesFunction(mapper))
            .map(ResultMapper())

    /** Stores the like and comment counts (and the user's like) of an update after a change. */
    fun updateCounts(rentaTor: RentaTor): Int {
        // Only these three columns are written, so every other stored field of the update keeps
        // its value.
        val values = ContentValues()
        values.put(RentaTorTable.nrCommentsColumn, rentaTor.commentCount)
        values.put(RentaTorTable.nrLikesColumn, rentaTor.likeCount)
        values.put(RentaTorTable.userLikedColumn, if (rentaTor.isLiked) 1 else 0)
        // Matches the row by its local id, passed as a string argument; returns the number of rows
        // changed, which is 0 when no row has that id.
        return database().update(RentaTorTable.TABLE, values, "${RentaTorTable.ID} = ?", arrayOf(rentaTor.id.toString()))
    }

    /** The stored updates of a stream, in the server's order (the highest update order first). */
    fun findStream(type: RentaTor.RentaTorType): List<RentaTor> =
            database().query(RentaTorTable.TABLE, null, "${RentaTorTable.STREAM_TYPE} = ?", arrayOf(type.id.toString()),
                    null, null, "${RentaTorTable.UPDATE_ORDER} DESC").use { cursor ->
                val updates = mutableListOf<RentaTor>()
                // The cursor starts before the first row, so an empty stream never enters the loop
                // and yields an empty list; use closes the cursor even if the mapper throws.
                while (cursor.moveToNext()) {
                    updates.add(mapper.fromCursor(cursor))
                }
                updates
            }

    /** Replaces the stored updates of a stream with these. */
    fun replaceStream(type: RentaTor.RentaTorType, updates: List<RentaTor>) {
        // Fetched once so the transaction and every statement in it run on the same database
        // object.
        val db = database()
        db.beginTransaction()
        // The delete and all inserts share one transaction: the stream is either replaced whole or
        // left as it was.
        try {
            // Deletes only this stream's rows; rows stored for other stream types stay.
            db.delete(RentaTorTable.TABLE, "${RentaTorTable.STREAM_TYPE} = ?", arrayOf(type.id.toString()))
            // With CONFLICT_REPLACE, a row that clashes with an existing row on a unique
            // constraint replaces it instead of failing; an exception thrown here skips the
            // success mark.
            updates.forEach { db.insertWithOnConflict(RentaTorTable.TABLE, null, toValues(it, type), SQLiteDatabase.CONFLICT_REPLACE) }
            // Without this mark endTransaction rolls everything back, including the delete.
            db.setTransactionSuccessful()
        } finally {
            // Runs on success and on exception alike, so the transaction is always closed and a
            // failed replace restores the old rows.
            db.endTransaction()
        }
    }

    // The stream type is taken from the argument, not from the update, so each row is filed under
    // the stream it is stored for; booleans are stored as 1 or 0.
    private fun toValues(rentaTor: RentaTor, type: RentaTor.RentaTorType): ContentValues {
        val values = ContentValues()
        values.put(RentaTorTable.STREAM_TYPE, type.id)
        values.put(RentaTorTable.UPDATE_ID, rentaTor.updateId)
        // A missing avatar is stored as an empty string rather than NULL; the message below is
        // handled the same way.
        values.put(RentaTorTable.USER_AVATAR, rentaTor.userAvatar ?: "")
        values.put(RentaTorTable.USER_ID, rentaTor.userId)
        values.put(RentaTorTable.USER_DISPLAYNAME, rentaTor.username)
        values.put(RentaTorTable.NR_COMMENTS, rentaTor.commentCount)
        values.put(RentaTorTable.NR_LIKES, rentaTor.likeCount)
        values.put(RentaTorTable.USER_LIKED, if (rentaTor.isLiked) 1 else 0)
        values.put(RentaTorTable.TIMESTAMP, rentaTor.timestamp)
        values.put(RentaTorTable.MESSAGE, rentaTor.message ?: "")
        values.put(RentaTorTable.MESSAGE_ID, rentaTor.messageId)
        // findStream sorts by this column, highest first.
        values.put(RentaTorTable.UPDATE_ORDER, rentaTor.updateOrder)
        values.put(RentaTorTable.COMMENTS_ALLOWED, if (rentaTor.commentsEnabled) 1 else 0)
        values.put(RentaTorTable.IMAGE, rentaTor.imageUrl)
        // The whole list of activity previews is stored as a single JSON text serialized by
        // LoganSquare.
        values.put(RentaTorTable.ACTIVITY_PREVIEWS, LoganSquare.serialize(rentaTor.activityPreviews, ActivityPreview::class.java))
        values.put(RentaTorTable.DETAIL_TITLE, rentaTor.title)
        values.put(RentaTorTable.DETAIL_SUBTITLE, rentaTor.subtitle)
        values.put(RentaTorTable.DETAIL_TEXT, rentaTor.text)
        values.put(RentaTorTable.DETAIL_IMAGE, rentaTor.detailImageUrl)
        values.put(RentaTorTable.APP_LINK, rentaTor.url)
        values.put(RentaTorTable.HIGHLIGHTED_MSG_TEXT, rentaTor.highlightedText)
        values.put(RentaTorTable.HIGHLIGHTED_MSG_APP_LINK, rentaTor.highlightedLink)
        values.put(RentaTorTable.COMMENT, rentaTor.comment)
        values.put(RentaTorTable.COMMENT_USER_ID, rentaTor.commentUserId)
        values.put(RentaTorTable.COMMENT_USER_AVATAR, rentaTor.commentUserAvatar)
        values.put(RentaTorTable.COMMENT_USER_DISPLAYNAME, rentaTor.commentUsername)
        values.put(RentaTorTable.COMMENT_TIMESTAMP, rentaTor.commentTimestamp)
        values.put(RentaTorTable.DERIVED_FROM_MESSAGE, if (rentaTor.derivedFromMessage) 1 else 0)
        values.put(RentaTorTable.IMAGE_WIDTH, rentaTor.imageWidth)
        values.put(RentaTorTable.IMAGE_HEIGHT, rentaTor.imageHeight)
        values.put(RentaTorTable.POSTED_BY_EMPLOYEE, if (rentaTor.isStaff) 1 else 0)
        return values
    }
}
