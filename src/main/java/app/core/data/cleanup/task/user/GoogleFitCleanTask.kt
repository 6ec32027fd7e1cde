// Log-out clean task: turns the Google Fit connection off and forgets its last sync.
package app.core.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.settings.App
import app.settings.Prefs

class GoogleFitCleanTask : TableCleanTask() {

    override fun clean(database: SQLiteDatabase): Int {
        Prefs.removePrefsWithPrefix(App.settings.preferences, "google_fit.")
        return 0
    }
}
