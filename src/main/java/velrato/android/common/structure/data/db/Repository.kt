// Base of the repositories that read their rows from the app's database and map each row to an item.
package velrato.android.common.structure.data.db

import android.database.Cursor
import app.model.CursorMapper
import app.model.sql.SqlQueryBuilder.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.virtuagym.Virtuagym

/** The items of type [T] that a subclass's queries find. */
abstract class Repository<T>

/** Runs a repository's queries on the app's database and maps the rows they find. */
object RepositoryQueries {

    /** The rows the query finds; the caller maps and closes them. */
    fun query(query: Query): Cursor = Virtuagym.db.readableDatabase.rawQuery(query.sql, query.args)

    /** Each row of the cursor mapped to an item, read off the main thread; the cursor is closed afterwards. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> mapCursor(cursor: Cursor, mapper: CursorMapper<*>): List<T> = withContext(Dispatchers.IO) {
        cursor.use {
            val items = ArrayList<T>()
            while (it.moveToNext()) {
                items.add(mapper.fromCursor(it) as T)
            }
            items
        }
    }
}
