/*
 * Writes the current time in milliseconds into the sync preferences under a cache key's string and
 * commits it, then runs the base TimedAction step.
 */
package app.sync.cache;

import app.settings.App;
import app.units.Timestamp;
import app.sync.TimedAction;
import rx.SingleSubscriber;

/**
 * Saves the current timestamp under a cache key when called.
 */
public class SaveTimestampTask extends TimedAction {

    public final CacheKey cacheKey;

    public SaveTimestampTask(SingleSubscriber singleSubscriber, String loggingMessage, CacheKey key) {
        super(singleSubscriber, loggingMessage);

        this.cacheKey = key;
    }

    @Override
    public void call() {
        // The time is read when call runs, not when the task is built, so a task subscribed later
        // stores that later moment.
        Timestamp timestamp = Timestamp.Companion.now();
        String keyString = cacheKey.getKey();
        App.instance
                .getSyncPrefsEditor()
                .putLong(keyString, timestamp.getMillis())
                .commit();

        super.call();
    }
}
