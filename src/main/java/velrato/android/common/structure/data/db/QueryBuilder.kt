// Builds a select on the app's database from keyword clauses (values bound as parameters) and runs it as an Observable of the cursor.
package velrato.android.common.structure.data.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.model.sql.SqlQueryBuilder
import velrato.android.virtuagym.Virtuagym
import rx.Observable

class QueryBuilder(private val database: () -> SQLiteDatabase = { Virtuagym.db.writableDatabase }) {

    private val builder = SqlQueryBuilder()

    /** Appends the keyword and its items, e.g. append("FROM", table) or append("WHERE", column). */
    fun append(keyword: String, vararg items: String): QueryBuilder {
        builder.append(keyword, *items)
        return this
    }

    /** Closes the last condition: its column equals the value, bound as a parameter. */
    fun equalTo(value: Any?): QueryBuilder {
        builder.equalTo(value)
        return this
    }

    /** The statement; one that starts with FROM selects all columns. */
    fun build(): SqlQueryBuilder.Query {
        val query = builder.build()
        return if (query.sql.trimStart().startsWith("SELECT", ignoreCase = true)) query
        else SqlQueryBuilder.Query("SELECT * " + query.sql.trimStart(), query.args)
    }

    /** Runs the query when subscribed; the subscriber reads and closes the cursor. */
    fun observe(): Observable<Cursor> = Observable.fromCallable {
        val query = build()
        database().rawQuery(query.sql, query.args)
    }
}
