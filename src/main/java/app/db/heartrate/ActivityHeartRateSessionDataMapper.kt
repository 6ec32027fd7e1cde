// Writes the heart rate sessions of the user's activities (the activity_heart_rate_session table).
package app.db.heartrate

import android.database.sqlite.SQLiteDatabase

class ActivityHeartRateSessionDataMapper {

    fun deleteAll(database: SQLiteDatabase): Int =
        database.delete(HeartRateSessionTable.tableName, "1", null)
}
