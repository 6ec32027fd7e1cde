// Base of the log-out clean tasks: each deletes the rows of its table(s) from the app's database and emits how many went.
package app.core.data.cleanup.task

import android.database.sqlite.SQLiteDatabase
import rx.Single
import rx.SingleSubscriber
import velrato.android.virtuagym.Virtuagym

/** Whether the database has [table]. */
fun tableExists(database: SQLiteDatabase, table: String): Boolean =
    database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use { it.moveToFirst() }

abstract class TableCleanTask : Single.OnSubscribe<Number> {

    /** Deletes this task's rows and returns how many were deleted. */
    abstract fun clean(database: SQLiteDatabase): Int

    /** Deletes the rows of [table] that match [where] (all rows when null). */
    protected fun delete(database: SQLiteDatabase, table: String, where: String? = null, vararg args: String): Int =
        database.delete(table, where ?: "1", if (args.isEmpty()) null else arrayOf(*args))

    /** Like [delete], for a table that only some builds or versions create: 0 when it is absent. */
    protected fun deleteIfExists(database: SQLiteDatabase, table: String): Int =
        if (tableExists(database, table)) delete(database, table) else 0

    override fun call(subscriber: SingleSubscriber<in Number>) {
        try {
            subscriber.onSuccess(clean(Virtuagym.db.writableDatabase))
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
