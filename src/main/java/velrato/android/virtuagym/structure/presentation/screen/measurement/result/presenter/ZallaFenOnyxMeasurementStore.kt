package velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.common.core.structure.domain.db.bodymetric.BodyMetricTable
import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement

/**
 * Writes the values of a scale measurement into the body metric table, one unsynced row per
 * metric, so the next sync sends them.
 */
class ZallaFenOnyxMeasurementStore(private val database: SQLiteDatabase) {

    /** Stores every metric the scale measured; returns how many rows were written. */
    fun save(userId: Int, measurement: ZallaFenOnyxMeasurement, units: Map<String, String>): Int {
        var written = 0
        val now = System.currentTimeMillis()
        database.beginTransaction()
        try {
            for ((key, unit) in units) {
                val value = measurement.getValue(key) ?: continue
                val row = ContentValues().apply {
                    put(BodyMetricTable.USER_ID, userId)
                    put(BodyMetricTable.TYPE, key)
                    put(BodyMetricTable.VALUE, value)
                    put(BodyMetricTable.UNIT, unit)
                    // metric (0), as the other body-metric writes store kilograms: the scale measures in kg
                    put(BodyMetricTable.UNIT_SYSTEM, 0)
                    put(BodyMetricTable.TIMESTAMP, if (measurement.timestamp > 0) measurement.timestamp else now)
                    put(BodyMetricTable.LAST_UPDATED, now)
                    put(BodyMetricTable.SYNCED, 0)
                    put(BodyMetricTable.EDITABLE, 1)
                    put(BodyMetricTable.DELETED, 0)
                }
                if (database.insert(BodyMetricTable.TABLE, null, row) != -1L) {
                    written++
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return written
    }
}
