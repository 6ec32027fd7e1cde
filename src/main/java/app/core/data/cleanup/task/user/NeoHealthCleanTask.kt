// Log-out clean task: forgets the paired wearables and scales (their name, address, target and last sync).
package app.core.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.settings.App
import app.settings.Prefs

class NeoHealthCleanTask : TableCleanTask() {

    override fun clean(database: SQLiteDatabase): Int {
        Prefs.removePrefsWithPrefix(App.settings.preferences, "device.neo_health_")
        return 0
    }
}
