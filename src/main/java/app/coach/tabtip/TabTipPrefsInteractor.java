// Whether the coach's tab tips are still to be shown (the "coach.tab_tip_..." preferences; a tip's action turns it off).
package app.coach.tabtip;

import app.settings.App;

public class TabTipPrefsInteractor {

    public static final String NOTES_TIP = "coach.tab_tip_coach_notes_enabled";

    public boolean isNotesTipEnabled() {
        return App.prefs.getBoolean(NOTES_TIP, true);
    }
}
