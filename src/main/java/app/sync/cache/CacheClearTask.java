/*
 * Deletes the sync-preferences entry named by a cache key and commits the edit, then runs the base
 * TimedAction step, so that step only ever follows the removal.
 */
package app.sync.cache;

import app.settings.App;
import app.sync.TimedAction;
import rx.SingleSubscriber;

/**
 * Removes the stored value of a cache key when called.
 */
public class CacheClearTask extends TimedAction {

    /**
     * Public and not final, so the key removed is whatever this field holds when call runs, not
     * necessarily the one given to the constructor.
     */
    public CacheKey cacheKey;

    public CacheClearTask(SingleSubscriber singleSubscriber, String loggingMessage, CacheKey key) {
        super(singleSubscriber, loggingMessage);

        this.cacheKey = key;
    }

    @Override
    public void call() {
        String keyString = cacheKey.getKey();
        App.instance
                .getSyncPrefsEditor()
                .remove(keyString)
                .commit();

        super.call();
    }
}
