// Log-out clean task: deletes the stored check-in barcodes.
package app.core.data.cleanup.task

import android.database.sqlite.SQLiteDatabase
import app.db.schema.checkin.CheckInBarcodeTable
import app.core.data.cleanup.task.TableCleanTask

class CheckInBarcodeCleanTask : TableCleanTask() {
    lateinit var checkInStore: CheckInBarcodeTable

    /**
     * No where clause is passed, so delete falls back to "1" and every barcode row goes. The
     * deleted count becomes this step's result.
     */
    override fun clean(database: SQLiteDatabase): Int =
        delete(database, CheckInBarcodeTable.tableName)
}
