// The coach's stored clients (the client table); as a clean task it deletes them on log-out.
package app.coach.client

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.elritec.ElriTecTable

class ClientDataSource : TableCleanTask() {

    override fun clean(database: SQLiteDatabase): Int = deleteIfExists(database, ElriTecTable.TABLE_NAME)
}
