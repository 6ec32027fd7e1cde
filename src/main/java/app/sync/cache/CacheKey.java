// The cached downloads that keep their own last-sync time in the sync preferences.
package app.sync.cache;

/**
 * Each key names the sync-preference entry of one download's last-sync time; SaveTimestampTask
 * writes it when the download finished and CacheClearTask removes it so the next sync starts over.
 * The keys follow the last-sync keys of ActivityCountType ("lastsync.<name>.").
 */
public enum CacheKey {
    NOTIFICATION("notification");

    private final String key;

    CacheKey(String name) {
        this.key = "lastsync." + name + ".";
    }

    public String getKey() {
        return key;
    }
}
