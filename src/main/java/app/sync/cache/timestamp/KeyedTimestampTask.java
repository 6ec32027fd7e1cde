package app.sync.cache.timestamp;

import app.settings.App;
import app.units.Timestamp;
import app.sync.TimedAction;
import app.googlefit.sync.SyncHelpers;
import rx.SingleSubscriber;
import x2.t.h;
import x2.t.k_2;

/**
 * Saves that the key was synchronized at a certain timestamp
 */
public class KeyedTimestampTask extends TimedAction implements k_2, h {

    /**
     * This is part of the preference key, not the time that gets saved.
     */
    public long timestamp;
    public final SyncKeyType key;

    public KeyedTimestampTask(SingleSubscriber observerSubscriber, String loggingMessage, long timestamp, SyncKeyType cacheKey) {
        super(observerSubscriber, loggingMessage);

        this.timestamp = timestamp;
        this.key = cacheKey;
    }

    /**
     * Both callback shapes ignore their arguments, run call() and return 0, so this task can end
     * any chain.
     */
    @Override
    public Object a(Object integer, Object o2) {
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
        // One stored entry per key and timestamp pair; the value saved is the current time.
        String keyString = SyncHelpers.memberIdKey(key, timestamp);
        Timestamp now = Timestamp.Companion.now();

        App.instance
                .getSyncPrefsEditor()
                .putLong(keyString, now.getMillis())
                .commit();

        // The parent is notified only after the preference is written.
        super.call();
    }
}
