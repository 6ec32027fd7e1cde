// The members' medical intake answers the coach stored (the medical info table).
package app.medical

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.tableExists

class MedicalInfoDataSource {

    fun deleteAll(database: SQLiteDatabase): Int =
        if (tableExists(database, MedicalInfoTable.TABLE_NAME)) database.delete(MedicalInfoTable.TABLE_NAME, "1", null) else 0
}
