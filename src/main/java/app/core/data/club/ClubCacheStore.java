// The cached facts of the user's primary club, as the settings hold them ("primary_club." preferences).
package app.core.data.club;

import app.settings.App;
import app.settings.Prefs;

public class ClubCacheStore {

    private static final String PREFIX = "primary_club.";

    public String getName() {
        return App.settings.getString(PREFIX + "name", null);
    }

    public String getLogo() {
        return App.settings.getString(PREFIX + "logo", null);
    }

    public String getDomain() {
        return App.settings.getString(PREFIX + "domain", null);
    }

    public String getLanguage() {
        return App.settings.getString(PREFIX + "language", null);
    }

    /** Forgets every cached fact of the primary club. */
    public void clear() {
        Prefs.removePrefsWithPrefix(App.settings.preferences, PREFIX);
    }
}
