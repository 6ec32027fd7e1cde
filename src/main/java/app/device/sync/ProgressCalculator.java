// Keeps each member's daily progress from the band (steps of an activity, minutes of sleep) in the settings.
package app.device.sync;

import android.content.SharedPreferences;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.settings.App;
import app.units.Timestamp;
import rx.Single;
import rx.functions.Func1;

/**
 * One value per member, kind and day, under "band_progress.<member>.<kind>.<day start millis>".
 * A day's step progress only grows: a sync that reports fewer steps (part of a day) keeps the
 * larger value.
 */
public class ProgressCalculator {

    private static final String SLEEP = "sleep";

    /** A member's stored progress of one kind on one day. */
    public static final class Progress {
        public final long profileId;
        public final String kind;
        public final Timestamp date;
        public final long value;

        public Progress(long profileId, String kind, Timestamp date, long value) {
            this.profileId = profileId;
            this.kind = kind;
            this.date = date;
            this.value = value;
        }

        public String key() {
            return "band_progress." + profileId + "." + kind + "." + date.startOfDay().getMillis();
        }
    }

    public SharedPreferences preferences() {
        return App.settings.preferences;
    }

    private Progress save(Progress progress) {
        preferences().edit().putLong(progress.key(), progress.value).apply();
        return progress;
    }

    /** Stores the night's sleep minutes for the day; emits what was stored. */
    public Single<Progress> updateSleepProgress(final int sleepMinutes, final Timestamp date, final long profileId) {
        return Single.fromCallable(() -> save(new Progress(profileId, SLEEP, date, sleepMinutes)));
    }

    /** The stored progress of the activity definition on that day; value 0 when none was stored. */
    public Single<Progress> loadProgress(final long activityDefinitionId, final Timestamp date, final long profileId) {
        return Single.fromCallable(() -> {
            Progress empty = new Progress(profileId, String.valueOf(activityDefinitionId), date, 0L);
            return new Progress(profileId, empty.kind, date, preferences().getLong(empty.key(), 0L));
        });
    }

    /** Stores the steps of the activity's day when they exceed the loaded progress; emits the result. */
    public final class StepsProgressAction implements Func1<Progress, Single<Progress>> {

        public final ProgressActivity activity;

        public StepsProgressAction(ProgressActivity activity) {
            this.activity = activity;
        }

        @Override
        public Single<Progress> call(final Progress stored) {
            return Single.fromCallable(() -> stored.value >= activity.steps
                    ? stored
                    : save(new Progress(stored.profileId, stored.kind, stored.date, activity.steps)));
        }
    }
}
