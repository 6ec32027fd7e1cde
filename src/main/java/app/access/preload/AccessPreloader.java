package app.access.preload;

import java.util.LinkedHashMap;
import java.util.Map;

import app.db.lorvatra.SyncStatusHelper;
import app.rx.ErrorLogger;
import app.sync.ActivityCountType;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Seeds the definitions bundled with the app (activities, plans, body metrics) while the access
 * screen is open, so they are there before the first sync. Each loader records its sync time when
 * done, so a type that has been loaded once (by a preload or a sync) is not preloaded again.
 *
 * <p>The loaders are the asset preloaders' own, put in by whoever builds this, for example
 * {@code loaders.put(ActivityCountType.PLAN_DEFINITION,
 * Single.create(planDefinitionPreloader.new PlanDefinitionLoader()))}.
 */
public final class AccessPreloader {
    public final Map<ActivityCountType, Single<?>> loaders = new LinkedHashMap<>();

    /** True while one of the types has never been loaded. */
    public boolean needsPreload() {
        for (ActivityCountType type : loaders.keySet()) {
            if (neverLoaded(type)) {
                return true;
            }
        }
        return false;
    }

    /** Preloading is possible when there are loaders and one of their types still needs loading. */
    public boolean canPreload() {
        return !loaders.isEmpty() && needsPreload();
    }

    /** Runs, one after another on a background thread, the loader of each type never loaded. */
    public void preload() {
        Single<?> chain = Single.just(0);
        for (Map.Entry<ActivityCountType, Single<?>> entry : loaders.entrySet()) {
            if (neverLoaded(entry.getKey())) {
                final Single<?> loader = entry.getValue();
                chain = chain.flatMap(ignored -> loader);
            }
        }
        chain.subscribeOn(Schedulers.io()).subscribe(result -> { }, new ErrorLogger());
    }

    private static boolean neverLoaded(ActivityCountType type) {
        return SyncStatusHelper.getLastSyncTimestamp(type).getMillis() <= 0L;
    }
}
