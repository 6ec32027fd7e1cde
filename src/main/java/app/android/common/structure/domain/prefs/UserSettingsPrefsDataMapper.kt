// Maps the user settings kept in the preferences ("usersettings.*") to the values the user settings sync sends, and back.
package app.android.common.structure.domain.prefs

import app.settings.App

class UserSettingsPrefsDataMapper {

    /** The stored user settings, keyed by their name without the "usersettings." prefix. */
    fun fromPrefs(): Map<String, Any?> {
        return App.settings.preferences.all
            .filterKeys { it.startsWith(PREFIX) }
            .mapKeys { it.key.removePrefix(PREFIX) }
    }

    /** Stores the given user settings under the "usersettings." prefix. */
    fun toPrefs(values: Map<String, Any?>) {
        val editor = App.settings.preferences.edit()
        for ((name, value) in values) {
            val key = PREFIX + name
            when (value) {
                null -> editor.remove(key)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.apply()
    }

    companion object {
        const val PREFIX = "usersettings."
    }
}
