/*
 * Records the time of a successful sync. It ignores its input, writes the current time in
 * milliseconds to preferences under google_fit.last_sync, and returns Unit to end the chain built
 * in FitSyncStarter.
 */
package app.fit.sync;

import app.settings.App;
import app.settings.Prefs;
import app.units.Timestamp;
import app.util.common.CommonHelpers;

public final class SyncTimestampSaver<T, R> implements rx.functions.Func1<T, R> {
    public final GoogleFitActivityInteractor interactor;

    public SyncTimestampSaver(GoogleFitActivityInteractor googleFitActivityInteractor) {
        this.interactor = googleFitActivityInteractor;
    }

    @Override
    public Object call(Object o) {
        Timestamp d = Timestamp.Companion.now();
        Prefs prefs = App.settings;
        long millis = d.getMillis();
        CommonHelpers.putLongPreference(prefs.preferences, "google_fit.last_sync", millis);
        return kotlin.Unit.INSTANCE;
    }
}
