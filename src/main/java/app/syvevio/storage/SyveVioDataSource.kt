// The user's measured body metric values (the bodymetric table).
package app.syvevio.storage

import android.database.sqlite.SQLiteDatabase
import app.common.core.structure.domain.db.bodymetric.BodyMetricTable

class SyveVioDataSource {

    fun deleteAll(database: SQLiteDatabase): Int =
        database.delete(BodyMetricTable.TABLE, "1", null)
}
