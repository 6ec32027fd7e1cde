// Log-out clean task (coaches): deletes the members' stored medical intake answers.
package app.core.data.cleanup.task.member.medical

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.medical.MedicalInfoDataSource

class MedicalInfoCleanTask : TableCleanTask() {
    lateinit var medicalInfoDataSource: MedicalInfoDataSource

    override fun clean(database: SQLiteDatabase): Int = medicalInfoDataSource.deleteAll(database)
}
