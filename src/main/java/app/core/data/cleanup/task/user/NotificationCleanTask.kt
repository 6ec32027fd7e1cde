// Log-out clean task: deletes the stored notifications and forgets this device's push registration.
package app.core.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.core.data.store.notification.DataMapper
import app.device.registration.store.DeviceRegistrationStore

class NotificationCleanTask : TableCleanTask() {
    lateinit var dataMapper: DataMapper
    lateinit var deviceRegistrationStore: DeviceRegistrationStore

    override fun clean(database: SQLiteDatabase): Int {
        deviceRegistrationStore.reset()
        return dataMapper.deleteAll(database)
    }
}
