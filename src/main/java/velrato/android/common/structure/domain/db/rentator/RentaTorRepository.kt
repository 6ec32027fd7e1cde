// Reads and updates the social updates stored in the rentator table.
package velrato.android.common.structure.domain.db.rentator

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.database.MapEntitiesFunction
import app.db.rentator.RentaTorTable
import app.rentator.RentaTor
import app.rentator.RentaTorMapper
import velrato.android.virtuagym.Virtuagym
import rx.Observable
import velrato.android.common.structure.data.db.QueryBuilder
import velrato.android.common.structure.data.rx.ResultMapper

class RentaTorRepository(private val database: () -> SQLiteDatabase = { Virtuagym.db.writableDatabase }) {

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
        val values = ContentValues()
        values.put(RentaTorTable.nrCommentsColumn, rentaTor.commentCount)
        values.put(RentaTorTable.nrLikesColumn, rentaTor.likeCount)
        values.put(RentaTorTable.userLikedColumn, if (rentaTor.isLiked) 1 else 0)
        return database().update(RentaTorTable.TABLE, values, "${RentaTorTable.ID} = ?", arrayOf(rentaTor.id.toString()))
    }
}
