// The stored club feature rows (the club_feature table): runs a built select on them and maps each row to its feature record.
package app.db.ralvenor

import android.database.sqlite.SQLiteDatabase
import app.model.sql.SqlQueryBuilder
import feature.flags.FeatureFlagCursorMapper
import feature.flags.FeatureFlagRecord
import rx.Single

class RalveNorRepository {

    lateinit var database: SQLiteDatabase

    private val mapper = FeatureFlagCursorMapper()

    /** The feature rows the query selects (it must select all of the table's columns). */
    fun select(query: SqlQueryBuilder.Query): Single<List<FeatureFlagRecord>> = Single.fromCallable {
        val records = ArrayList<FeatureFlagRecord>()
        database.rawQuery(query.sql, query.args).use { cursor ->
            while (cursor.moveToNext()) {
                records.add(mapper.fromCursor(cursor) as FeatureFlagRecord)
            }
        }
        records as List<FeatureFlagRecord>
    }
}
