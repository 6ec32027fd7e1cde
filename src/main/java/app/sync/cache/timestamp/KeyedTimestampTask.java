/*
 * Stores the current time under a preference key built from an activity count type and a
 * timestamp, then runs the base TimedAction step. The two extra call overloads let the same object
 * act as an Rx combining function: they ignore their arguments, run the no-argument call, and
 * return 0.
 */
package app.sync.cache.timestamp;

import app.settings.App;
import app.units.Timestamp;
import app.sync.TimedAction;
import app.googlefit.sync.SyncHelpers;
import rx.SingleSubscriber;
import app.sync.ActivityCountType;
import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * Saves that the key was synchronized at a certain timestamp
 */
public class KeyedTimestampTask extends TimedAction implements FuncN, Func2 {

    public long timestamp;
    public final ActivityCountType key;

    public KeyedTimestampTask(SingleSubscriber observerSubscriber, String loggingMessage, long timestamp, ActivityCountType cacheKey) {
        super(observerSubscriber, loggingMessage);

        this.timestamp = timestamp;
        this.key = cacheKey;
    }

    @Override
    public Object call(Object integer, Object o2) {
        call();
        return 0;
    }

    @Override
    public Object call(Object... args) {
        call();
        return 0;
    }

    @Override
    public void call() {
        // The timestamp field only names the key; with timestamp 1000, memberIdKey(key, 1000)
        // builds the key while the stored value is the current time.
        String keyString = SyncHelpers.memberIdKey(key, timestamp);
        Timestamp now = Timestamp.Companion.now();

        App.instance
                .getSyncPrefsEditor()
                .putLong(keyString, now.getMillis())
                .commit();

        super.call();
    }
}
